// Stand-in for the camerax plugin's mapping of Dart's VideoQuality to CameraX's quality.
package camerax;

import app.bridge.VideoQuality;

public final class QualityConverter {
    private QualityConverter() {
    }

    public static VideoQuality toQuality(io.flutter.plugins.camerax.VideoQuality quality) {
        switch (quality) {
            case SD: return VideoQuality.SD;
            case HD: return VideoQuality.HD;
            case FHD: return VideoQuality.FHD;
            case UHD: return VideoQuality.UHD;
            case LOWEST: return VideoQuality.SD;
            default: return VideoQuality.UHD;
        }
    }
}
