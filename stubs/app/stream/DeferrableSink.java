// Stand-in for a camera library's sink that takes a value while its state is 0.
package app.stream;

public abstract class DeferrableSink {
    public int state;

    public abstract void deliver(Object value);
}
