// Stand-in for the camerax plugin's permissions result handler (obfuscated fh.s_2): clears the ongoing flag and
// answers granted (camera and, if asked, audio) or CameraAccessDenied.
package fh;

import android.content.pm.PackageManager;

import a1.f0_2;

import io.flutter.plugins.camerax.SystemServicesManager;

public final class s_2 {
    private final SystemServicesManager.PermissionsManager manager;
    private final f0_2 callback;

    public s_2(SystemServicesManager.PermissionsManager manager, f0_2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public void a(int[] grantResults) {
        manager.a = false;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        callback.b(granted ? null : new r_2("CameraAccessDenied", "Camera access permission was denied."));
    }
}
