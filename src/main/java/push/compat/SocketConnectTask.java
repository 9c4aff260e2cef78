/*
 * Runs after a socket connects: it notifies the connection's adapter, then reports connection
 * timings to the keep-alive reporter, adding mobile timings when the device is on a mobile
 * network.
 */
package push.compat;

import android.os.SystemClock;

import app.accessibility.VariantHandler;

import java.net.Socket;

public final class SocketConnectTask implements Runnable {
    public final ConnectionHolder connection;

    public SocketConnectTask(ConnectionHolder connection, Socket socket) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        try {
            TcpSocketAdapter networkSession = this.connection.adapterRef.get();
            networkSession.onConnected();
            KeepAliveReporter DefaultInstance = KeepAliveReporter.DefaultInstance.instance;
            // Each duration runs from a start time stored on the reporter to now, both measured on
            // the elapsedRealtime clock.
            DefaultInstance.reportElapsed("SOCKET_CONNECTION_TIME", DefaultInstance.socketConnectStartTime, SystemClock.elapsedRealtime());
            if (NetworkUtils.isMobileNetwork()) {
                DefaultInstance.reportElapsed("MOBILE_NETWORK_TIME", DefaultInstance.mobileNetworkStartTime, SystemClock.elapsedRealtime());
                DefaultInstance.reportElapsed("MOBILE_SOCKET_CONNECTION_TIME", DefaultInstance.mobileSocketConnectStartTime, SystemClock.elapsedRealtime());
            }
        } catch (Throwable th) {
            // Any throwable, including one from a null adapter returned by adapterRef, is logged
            // here, so a failed notification or report never escapes run.
            VariantHandler.logError("[socket]  exception occurred when socket connected, exception: ", "HwKaMgr", th);
        }
    }
}
