// Stand-in for a components library's container components are looked up in.
package components;

public interface ComponentLookup {
}
