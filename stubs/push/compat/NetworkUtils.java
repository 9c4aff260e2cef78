// Stand-in for the MiPush SDK's network helper: whether the active network is a mobile one.
package push.compat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public final class NetworkUtils {
  public static boolean isMobileNetwork() {
    Context context = AppContext.context;
    if (context == null) return false;
    ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
    NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
    return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
  }
}
