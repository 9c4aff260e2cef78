// Stand-in for a library's transform function.
package arch;

public interface Transform<I, O> {
    O apply(I input);
}
