/*
 * Callback that, when invoked with an image reader, closes the second of the two images it was
 * built with, ignoring the reader argument. Closing happens on each invocation.
 */
package app.media;

import androidx.camera.core.ImageProcessingUtil;

public final class ImageCloser implements androidx.camera.core.b_2.a_2 {
    public final androidx.camera.core.e_2 sourceImage;
    public final androidx.camera.core.e_2 imageToClose;

    public ImageCloser(androidx.camera.core.e_2 imageHolder, androidx.camera.core.e_2 imageHolder2) {
        this.sourceImage = imageHolder;
        this.imageToClose = imageHolder2;
    }

    @Override
    public final void c(androidx.camera.core.b_2 imageReader) throws Exception {
        int i = ImageProcessingUtil.a;
        this.imageToClose.close();
    }
}
