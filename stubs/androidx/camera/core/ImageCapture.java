// Stand-in for CameraX's ImageCapture (CameraX is served by no registry here): its flash mode.
package androidx.camera.core;

public class ImageCapture {
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public int flashMode = FLASH_MODE_OFF;
}
