// Plain stand-in for an unidentified library type of the r8-merged app/mapping/ValueSource: only what it calls.
package suppliers;

public interface Supplier {
}
