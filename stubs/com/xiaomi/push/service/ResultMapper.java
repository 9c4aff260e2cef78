// Stand-in for ML Kit's barcode result continuation (filed under this package by the code that
// names it): passes a detection's barcodes on and feeds them to the detector's auto zoom.
package com.xiaomi.push.service;

import app.codec.AutoZoomOwner;

import barcode.BarcodeDetector;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.List;

public final class ResultMapper implements Continuation {
    public final BarcodeDetector detector;
    public final int width;
    public final int height;

    public ResultMapper(BarcodeDetector detector, int width, int height) {
        this.detector = detector;
        this.width = width;
        this.height = height;
    }

    @Override
    public Object then(Task task) {
        List results = (List) task.getResult();
        AutoZoomOwner zoom = detector.zoomController;
        if (zoom != null) {
            zoom.onResults(results, width, height);
        }
        return results;
    }
}
