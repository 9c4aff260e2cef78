// Plain stand-in for the camerax plugin's orientation listener under its renamed name fh.f1_2: keeps the last
// orientation on its manager.
package fh;

import android.content.Context;
import android.view.OrientationEventListener;
import io.flutter.plugins.camerax.DeviceOrientationManager;

public class f1_2 extends OrientationEventListener {
    private final DeviceOrientationManager manager;

    public f1_2(DeviceOrientationManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        manager.b = orientation;
    }
}
