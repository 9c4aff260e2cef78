// Stand-in under the name the barcode code gives it; hands on to the served
// GoogleApiAvailabilityLight for the installed Play services version.
package playservices;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

public final class VersionChecker {
    public static final VersionChecker INSTANCE = new VersionChecker();

    public static int getVersion(Context context) {
        return GoogleApiAvailabilityLight.getInstance().getApkVersion(context);
    }
}
