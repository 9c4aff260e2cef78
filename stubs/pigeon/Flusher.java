// Stand-in for an unnamed library's flushable sink.
package pigeon;

public interface Flusher {
    void flush();
}
