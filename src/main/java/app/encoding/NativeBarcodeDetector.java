package app.encoding;

import android.content.Context;

import java.util.ArrayList;

/**
 * The barcode request log. The ML telemetry upload is not part of this app, so the requests are
 * kept.
 */
public final class NativeBarcodeDetector implements Detector {
    public final Context context;
    public final DetectorOptions options;
    public final ArrayList<Registry> logged = new ArrayList<>();

    public NativeBarcodeDetector(Context context, DetectorOptions options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public synchronized void process(EncoderHost request) {
        logged.add(request.registry);
    }
}
