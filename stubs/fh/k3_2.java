// Stand-in for the camerax plugin's ImageCapture proxy API (obfuscated fh.k3_2): sets a capture's flash mode.
package fh;

import androidx.camera.core.ImageCapture;

import io.flutter.plugins.camerax.CameraXFlashMode;

public class k3_2 {
    public void a(ImageCapture imageCapture, CameraXFlashMode flashMode) {
        switch (flashMode) {
            case AUTO: imageCapture.flashMode = ImageCapture.FLASH_MODE_AUTO; break;
            case ON: imageCapture.flashMode = ImageCapture.FLASH_MODE_ON; break;
            default: imageCapture.flashMode = ImageCapture.FLASH_MODE_OFF; break;
        }
    }
}
