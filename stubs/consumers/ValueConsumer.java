// Stand-in for a library's consumer of one value.
package consumers;

public interface ValueConsumer {
    void accept(Object value);
}
