/*
 * Answers the hasGooglePlayServices method-channel call by checking whether the
 * com.google.android.gms package is installed and enabled, using the MainActivity held in target.
 * It also implements b3.k_2.b_2 through d, which passes its arguments and the L field of the
 * target, cast to x4.d_2, to d4.f_2.a. Which interface works depends on the object passed to the
 * constructor.
 */
package app.audio2;

import app.bridge.LogHelper;

import a3.a0_2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.callenix.app.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class GooglePlayServicesHandler implements MethodChannel.MethodCallHandler, b3.k_2.b_2 {
    public final Object target;

    public GooglePlayServicesHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void d(long j, a0_2 buffer) {
        d4.f_2.a(j, buffer, ((x4.d_2) this.target).L);
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        Context context = (MainActivity) this.target;
        String str = MainActivity.launchPayload;
        if (methodCall.method.equals("hasGooglePlayServices")) {
            try {
                PackageManager packageManager = context.getApplicationContext().getPackageManager();
                boolean z = false;
                try {
                    // getPackageInfo throws when the package is not installed; the inner catch
                    // turns that case, a null applicationInfo or a disabled package into false.
                    ApplicationInfo applicationInfo = packageManager.getPackageInfo("com.google.android.gms", 0).applicationInfo;
                    if (applicationInfo != null && applicationInfo.enabled) {
                        z = true;
                    }
                } catch (Throwable unused) {
                }
                ((MethodChannel.Result) result).success(Boolean.valueOf(z));
            } catch (Throwable th) {
                // The outer catch covers failures before the lookup, logging them and still
                // answering false rather than an error.
                LogHelper.log("GMS check failed: ", th.getMessage(), "MainActivity");
                ((MethodChannel.Result) result).success(Boolean.FALSE);
            }
        } else {
            ((MethodChannel.Result) result).notImplemented();
        }
    }
}
