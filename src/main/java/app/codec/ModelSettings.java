package app.codec;

/**
 * How one detection ran (duration, outcome, first run), the kind of a logged SessionConfig.
 */
public final class ModelSettings implements SessionKind {
    public final Long timestamp;
    public final ErrorCode errorCode;
    public final Boolean firstRun;
    public final Boolean active;
    public final Boolean enabled;

    public ModelSettings(ModelSettingsBuilder builder) {
        this.timestamp = builder.timestamp;
        this.errorCode = builder.errorCode;
        this.firstRun = builder.firstRun;
        this.active = builder.active;
        this.enabled = builder.enabled;
    }
}
