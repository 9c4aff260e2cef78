package app.codec;

/**
 * Extra fields of a log event; its fields were not kept.
 */
public final class ExtrasRecord {
}
