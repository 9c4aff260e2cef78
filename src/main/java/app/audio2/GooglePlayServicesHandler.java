package app.audio2;

import app.bridge.LogHelper;

import a3.a0_2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.callenix.app.MainActivity;

/**
 * The same shared target is used throughout: d needs an x4.d_2 and onMethodCall needs a
 * MainActivity.
 */
public final class GooglePlayServicesHandler implements ah.l_2.c_2, b3.k_2.b_2 {
    public final Object target;

    public GooglePlayServicesHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void d(long j, a0_2 buffer) {
        d4.f_2.a(j, buffer, ((x4.d_2) this.target).L);
    }

    @Override
    public void onMethodCall(ah.j_2 methodCall, ah.l_2.d_2 result) {
        Context context = (MainActivity) this.target;
        String str = MainActivity.launchPayload;
        if (methodCall.a.equals("hasGooglePlayServices")) {
            try {
                PackageManager packageManager = context.getApplicationContext().getPackageManager();
                boolean z = false;
                try {
                    // If the package is missing, the lookup throws and the exception is swallowed,
                    // leaving false. An installed but disabled package also gives false.
                    ApplicationInfo applicationInfo = packageManager.getPackageInfo("com.google.android.gms", 0).applicationInfo;
                    if (applicationInfo != null && applicationInfo.enabled) {
                        z = true;
                    }
                } catch (Throwable unused) {
                }
                ((ah.k_2) result).success(Boolean.valueOf(z));
            } catch (Throwable th) {
                // The outer catch covers failures before the lookup, so this method always replies
                // with a boolean and never an error.
                LogHelper.log("GMS check failed: ", th.getMessage(), "MainActivity");
                ((ah.k_2) result).success(Boolean.FALSE);
            }
        } else {
            ((ah.k_2) result).notImplemented();
        }
    }
}
