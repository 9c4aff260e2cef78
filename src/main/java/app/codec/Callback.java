/*
 * Interface with the single method process, which receives a Marker.
 */
package app.codec;

public interface Callback {
    void process(Marker marker);
}
