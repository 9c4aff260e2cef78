// Stand-in for CameraX's EncoderInfo (#4).
package encoder;

public class EncoderInfo {
}
