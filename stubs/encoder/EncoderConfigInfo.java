// Stand-in for CameraX's VideoEncoderInfo: its capabilities.
package encoder;

public class EncoderConfigInfo extends EncoderInfo {
    public Object capabilities;

    public Object getCapabilities() {
        return capabilities;
    }
}
