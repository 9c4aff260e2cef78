/*
 * Runs every detector in its list on a request, in insertion order; the constructor adds a
 * NativeBarcodeDetector only when the options report enabled.
 */
package app.encoding;

import android.content.Context;

import java.util.ArrayList;

public final class DetectorGroup implements Detector {
    public final ArrayList<Detector> detectors = new ArrayList<>();

    public DetectorGroup(Context context, DetectorOptions detectorOptions) {
        // Disabled options leave the list empty, so process does nothing.
        if (detectorOptions.isEnabled()) {
            detectors.add(new NativeBarcodeDetector(context, detectorOptions));
        }
    }

    @Override
    public final void process(EncoderHost request) {
        for (Detector detector : detectors) {
            detector.process(request);
        }
    }
}
