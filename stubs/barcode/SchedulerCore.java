// Stand-in for ML Kit's legacy barcode backend that runs the Play services vision module (only on
// a phone): it decodes through the same ZXing stand-in as ModuleDetector.
package barcode;

import android.content.Context;

import app.codec.BarcodeDetectorImpl;
import app.image.CacheKey;

import errors.MlKitException;

import input.InputImage;

import java.util.ArrayList;

public final class SchedulerCore implements DetectorBackend {
    private final ModuleDetector decoder;

    public SchedulerCore(Context context, CacheKey options, BarcodeDetectorImpl logger) {
        this.decoder = new ModuleDetector(context, options, logger);
    }

    @Override
    public boolean initialize() {
        return decoder.initialize();
    }

    @Override
    public void release() {
        decoder.release();
    }

    @Override
    public ArrayList detect(InputImage image) throws MlKitException {
        return decoder.detect(image);
    }
}
