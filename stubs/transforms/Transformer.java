// Stand-in for a library's transform function.
package transforms;

public interface Transformer {
    Object apply(Object input);
}
