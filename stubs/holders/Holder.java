package holders;

/**
 * Stand-in for the camera library's holder of the current camera session.
 */
public final class Holder {
    public final Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
