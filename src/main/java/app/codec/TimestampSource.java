/*
 * An abstract base whose subclasses each supply a timestamp as a long.
 */
package app.codec;

public abstract class TimestampSource {
    public abstract long getTimestamp();
}
