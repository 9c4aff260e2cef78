// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common) under the fields the barcode
// code reads: a bitmap (format -1), NV21 or YV12 bytes (17, 842094169) or a camera Image (35).
package input;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

import mlkit.DetectorInput;

public final class InputImage implements DetectorInput {
    public final Bitmap bitmap;
    public final ByteBuffer byteBuffer;
    public final Image mediaImage;
    public final int width;
    public final int height;
    public final int rotationDegrees;
    public final int format;

    private InputImage(Bitmap bitmap, ByteBuffer byteBuffer, Image mediaImage, int width, int height, int rotationDegrees, int format) {
        // This accepts any multiple of 90, such as 360 or -90, while ML Kit's InputImage accepts
        // only 0, 90, 180 and 270.
        if (rotationDegrees % 90 != 0) {
            throw new IllegalArgumentException("Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
        }
        this.bitmap = bitmap;
        this.byteBuffer = byteBuffer;
        this.mediaImage = mediaImage;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.format = format;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, null, null, bitmap.getWidth(), bitmap.getHeight(), rotationDegrees, -1);
    }

    public static InputImage fromByteArray(byte[] bytes, int width, int height, int rotationDegrees, int format) {
        if (format != 17 && format != 842094169) {
            throw new IllegalArgumentException("Only NV21 and YV12 are supported");
        }
        return new InputImage(null, ByteBuffer.wrap(bytes), null, width, height, rotationDegrees, format);
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(null, null, image, image.getWidth(), image.getHeight(), rotationDegrees, image.getFormat());
    }

    public Image.Plane[] getPlanes() {
        return mediaImage == null ? null : mediaImage.getPlanes();
    }
}
