// Plain stand-in for an unidentified library type of the r8-merged app/mapping/ValueSource and app/codec/RegionFuture: only what they call.
package holders;

public class Holder {
}
