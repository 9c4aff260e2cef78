// Stand-in for a camera library's consumer of one value.
package app.stream;

public interface ValueSink {
    void accept(Object value);
}
