// Plain stand-in for the camerax plugin's DeviceOrientationManager (also named fh.i1_2 by the code): a holds its proxy
// API (whose a is the registrar), b the last orientation, c the orientation listener it has enabled.
package io.flutter.plugins.camerax;

import android.view.OrientationEventListener;

public class DeviceOrientationManager {
    public final Api a;
    public Object b;
    public OrientationEventListener c;

    public DeviceOrientationManager(Api api) {
        this.a = api;
    }

    /** The manager's proxy API: a, the registrar. */
    public static class Api {
        public final Object a;

        public Api(Object registrar) {
            this.a = registrar;
        }
    }
}
