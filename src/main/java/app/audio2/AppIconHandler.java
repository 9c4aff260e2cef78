package app.audio2;

import android.util.Log;

import com.callenix.app.MainActivity;

/**
 * target must be the x4.d_2 when used through apply_2 and a MainActivity when used through
 * onMethodCall. The wrong type fails with ClassCastException.
 */
public final class AppIconHandler implements ah.l_2.c_2, da.d_2 {
    public final Object target;

    public AppIconHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public Object apply_2(Object obj) {
        x4.d_2 source = (x4.d_2) this.target;
        x4.l_2 value = (x4.l_2) obj;
        // Throws NullPointerException if target is null. The argument itself is returned
        // unchanged.
        source.getClass();
        return value;
    }

    @Override
    public void onMethodCall(ah.j_2 methodCall, ah.l_2.d_2 result) {
        MainActivity mainActivity = (MainActivity) this.target;
        String str = MainActivity.launchPayload;
        String str2 = methodCall.a;
        if (str2.equals("setIcon")) {
            String str3 = (String) methodCall.a("iconName");
            if (str3 == null) {
                // A missing iconName resets to the default alias.
                str3 = "DefaultIcon";
            }
            try {
                mainActivity.setAppIcon(str3);
                ((ah.k_2) result).success(Boolean.TRUE);
                return;
            } catch (Exception e) {
                Log.e("MainActivity", "Failed to change icon: " + e.getMessage());
                String message = e.getMessage();
                ((ah.k_2) result).error("ICON_CHANGE_FAILED", message, null);
                return;
            }
        } else if (str2.equals("getCurrentIcon")) {
            // getCurrentIcon never replies with an error. A failure is logged and reported as
            // "DefaultIcon".
            try {
                ((ah.k_2) result).success(mainActivity.currentIconAlias());
                return;
            } catch (Exception e2) {
                Log.e("MainActivity", "Failed to get current icon: " + e2.getMessage());
                ((ah.k_2) result).success("DefaultIcon");
                return;
            }
        } else {
            ((ah.k_2) result).notImplemented();
            return;
        }
    }
}
