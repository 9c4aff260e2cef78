// Plain stand-in for an unidentified pigeon API (isEnabled) the unnamed handler answers.
package unnamed;

public class SoundChannelConfig {
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
