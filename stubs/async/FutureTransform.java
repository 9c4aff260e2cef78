// Stand-in for a futures library's transform function.
package async;

public interface FutureTransform {
    Object apply(Object input);
}
