// Plain stand-in for an unnamed library's completion sink (webrtc utils b_2 kind 2).
package sinks;

public interface Sink {
    void complete(Object value);
}
