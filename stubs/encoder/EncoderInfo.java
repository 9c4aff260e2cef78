// Stand-in for CameraX's EncoderInfo.
package encoder;

public class EncoderInfo {
}
