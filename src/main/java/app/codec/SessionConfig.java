/*
 * Final snapshot of a SessionConfigBuilder's kind, wrapped value, two ImmutableArrayLists and
 * DetectionOptions, read once in the constructor. Reassigning the builder's fields later does not
 * change it.
 */
package app.codec;

public final class SessionConfig {
    public final SessionKind kind;
    public final WrappedValue wrapped;
    public final ImmutableArrayList firstList;
    public final ImmutableArrayList secondList;
    public final DetectionOptions options;

    public SessionConfig(SessionConfigBuilder builder) {
        this.kind = builder.kind;
        this.wrapped = builder.wrapped;
        this.firstList = builder.firstList;
        this.secondList = builder.secondList;
        this.options = builder.options;
    }
}
