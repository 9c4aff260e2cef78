// Stand-in for a library's callback type.
package lambdas;

public interface Callback {
}
