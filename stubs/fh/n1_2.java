// Plain stand-in for the camerax plugin's FocusMeteringAction.Builder proxy API implementation (fh.n1_2): b maps
// Dart's metering mode to CameraX's flag (AF 1, AE 2, AWB 4).
package fh;

public class n1_2 extends app.webview.g3_2 {
    public static int b(a2_2 mode) {
        switch (mode) {
            case AF: return 1;
            case AE: return 2;
            default: return 4;
        }
    }
}
