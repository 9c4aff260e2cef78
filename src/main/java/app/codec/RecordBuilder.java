package app.codec;

/**
 * Collects the parts of one log event; EncodedRecord copies them when it is encoded.
 */
public final class RecordBuilder {
    public SessionInfo sessionInfo;
    public EventType key;
    public ContainerType type;
    public SessionConfig sampling;
    public ErrorCodeRecord errorCode;
    public ExtendedConfig histogram;
    public ExtrasRecord extras;
}
