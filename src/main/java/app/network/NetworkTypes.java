/*
 * Holds the ConnectivityManager that the other network classes query, and maps a
 * NetworkCapabilities object to short labels.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.util.ArrayList;

public final class NetworkTypes {
    public final ConnectivityManager connectivityManager;

    public NetworkTypes(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    /**
     * The returned list is never empty and can hold several labels, such as ["wifi", "vpn"]. A
     * null capabilities object, or one without capability 12, gives ["none"] whatever its
     * transports.
     */
    public static ArrayList transportNames(NetworkCapabilities networkCapabilities) {
        ArrayList arrayList = new ArrayList();
        if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
            // Transports 1 and 5 both map to "wifi", and the label is added once.
            if (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(5)) {
                arrayList.add("wifi");
            }
            if (networkCapabilities.hasTransport(3)) {
                arrayList.add("ethernet");
            }
            if (networkCapabilities.hasTransport(4)) {
                arrayList.add("vpn");
            }
            if (networkCapabilities.hasTransport(0)) {
                arrayList.add("mobile");
            }
            if (networkCapabilities.hasTransport(2)) {
                arrayList.add("bluetooth");
            }
            if (arrayList.isEmpty() && networkCapabilities.hasCapability(12)) {
                arrayList.add("other");
            }
            if (arrayList.isEmpty()) {
                arrayList.add("none");
            }
        } else {
            arrayList.add("none");
        }
        return arrayList;
    }
}
