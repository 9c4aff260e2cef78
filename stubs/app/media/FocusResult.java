// Plain stand-in for CameraX's focus and metering result.
package app.media;

public class FocusResult {
    public final boolean focusSuccessful;

    public FocusResult(boolean focusSuccessful) {
        this.focusSuccessful = focusSuccessful;
    }
}
