/*
 * Answers two Flutter method-channel calls about the launcher icon by delegating to the
 * MainActivity held in target. It also implements da.d_2 through apply_2, which casts the same
 * field to x4.d_2. One Object field serves both interfaces, so an instance only works for the
 * calls whose cast matches what was passed to the constructor.
 */
package app.audio2;

import android.util.Log;

import com.callenix.app.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class AppIconHandler implements MethodChannel.MethodCallHandler, da.d_2 {
    public final Object target;

    public AppIconHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public Object apply_2(Object obj) {
        x4.d_2 source = (x4.d_2) this.target;
        x4.l_2 value = (x4.l_2) obj;
        // Calling getClass() throws NullPointerException when target is null, so apply_2 fails in
        // that case; otherwise the argument comes back unchanged.
        source.getClass();
        return value;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        MainActivity mainActivity = (MainActivity) this.target;
        String str = MainActivity.launchPayload;
        String str2 = methodCall.method;
        if (str2.equals("setIcon")) {
            String str3 = (String) methodCall.argument("iconName");
            // A missing iconName argument falls back to DefaultIcon, which is also the name
            // getCurrentIcon reports when its lookup throws.
            if (str3 == null) {
                str3 = "DefaultIcon";
            }
            try {
                mainActivity.setAppIcon(str3);
                ((MethodChannel.Result) result).success(Boolean.TRUE);
                return;
            } catch (Exception e) {
                Log.e("MainActivity", "Failed to change icon: " + e.getMessage());
                String message = e.getMessage();
                ((MethodChannel.Result) result).error("ICON_CHANGE_FAILED", message, null);
                return;
            }
        } else if (str2.equals("getCurrentIcon")) {
            try {
                ((MethodChannel.Result) result).success(mainActivity.currentIconAlias());
                return;
            } catch (Exception e2) {
                Log.e("MainActivity", "Failed to get current icon: " + e2.getMessage());
                ((MethodChannel.Result) result).success("DefaultIcon");
                return;
            }
        } else {
            ((MethodChannel.Result) result).notImplemented();
            return;
        }
    }
}
