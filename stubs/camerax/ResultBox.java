// Stand-in for the camerax plugin's boxed kotlin.Result handed to a callback.
package camerax;

public final class ResultBox<T> {
    public final Object value;

    public ResultBox(Object value) {
        this.value = value;
    }
}
