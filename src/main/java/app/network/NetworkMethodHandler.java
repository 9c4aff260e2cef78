/*
 * Answers the Flutter method call "check" with the transport labels of the active network from
 * NetworkTypes.transportNames; any other method is reported as not implemented.
 */
package app.network;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class NetworkMethodHandler implements MethodChannel.MethodCallHandler {
    public final NetworkTypes monitor;

    public NetworkMethodHandler(NetworkTypes networkTypes) {
        this.monitor = networkTypes;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (!"check".equals(call.method)) {
            result.notImplemented();
            return;
        }
        NetworkTypes networkTypes = this.monitor;
        result.success(NetworkTypes.transportNames(networkTypes.connectivityManager.getNetworkCapabilities(networkTypes.connectivityManager.getActiveNetwork())));
    }
}
