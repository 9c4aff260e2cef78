// Stand-in for ML Kit's auto-zoom callback adapter: hands a zoom ratio to the camera callback of
// the scanner's zoom options, never past their maximum.
package zoom;

import app.image.ScaledSize;

public final class ScaleCallback {
    public final ScaledSize options;

    public ScaleCallback(ScaledSize options) {
        this.options = options;
    }

    public boolean setZoom(float ratio) {
        return options.key.setZoom(Math.min(ratio, options.scale));
    }
}
