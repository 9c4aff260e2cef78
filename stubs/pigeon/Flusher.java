// Stand-in for an unnamed library's flushable sink (#4).
package pigeon;

public interface Flusher {
    void flush();
}
