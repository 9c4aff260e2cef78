package app.codec;

/**
 * Collects the fields of a ModelSettings.
 */
public final class ModelSettingsBuilder {
    public Long timestamp;
    public ErrorCode errorCode;
    public Boolean firstRun;
    public Boolean active;
    public Boolean enabled;
}
