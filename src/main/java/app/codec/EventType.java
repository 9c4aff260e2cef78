package app.codec;

/**
 * The kind of a logged event; the detector logs each kind at most once per interval.
 */
public interface EventType extends CodedEnum {
}
