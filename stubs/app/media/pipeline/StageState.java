package app.media.pipeline;

/**
 * Stand-in for the transcoder's pipeline state: Active carries a value, Done is the last value
 * of a stream.
 */
public abstract class StageState<T> {
    StageState() {
    }

    public static class Active<T> extends StageState<T> {
        public final T value;

        public Active(T value) {
            this.value = value;
        }
    }

    public static final class Done<T> extends Active<T> {
        public Done(T value) {
            super(value);
        }
    }
}
