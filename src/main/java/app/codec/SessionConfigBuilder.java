package app.codec;

/**
 * Collects the parts of a SessionConfig.
 */
public final class SessionConfigBuilder {
    public SessionKind kind;
    public WrappedValue wrapped;
    public ImmutableArrayList firstList;
    public ImmutableArrayList secondList;
    public DetectionOptions options;
}
