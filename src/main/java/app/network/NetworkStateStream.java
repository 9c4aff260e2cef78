/*
 * Streams network changes to Flutter as lists of transport labels. onListen stores the sink,
 * registers a default-network callback and posts the current state at once. Callback events
 * compute their labels on the callback's thread, then post delivery to a main-thread handler that
 * reads the sink when the runnable runs. onCancel unregisters the callback, and onReceive pushes
 * the active network's labels whenever a broadcast arrives and a sink is set.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.EventChannel;

import java.util.ArrayList;
import java.util.Collections;

public final class NetworkStateStream extends BroadcastReceiver implements EventChannel.StreamHandler {
    /**
     * Holds the one registered callback, or null when not listening; onListen replaces it without
     * unregistering, so onCancel must run before another onListen.
     */
    public ConnectivityManager.NetworkCallback callback;
    /**
     * Flutter event sinks are meant to be called on the platform's main thread, so every delivery
     * below is posted through this handler.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final NetworkTypes monitor;
    public EventChannel.EventSink sink;

    public NetworkStateStream(Context context, NetworkTypes networkTypes) {
        this.monitor = networkTypes;
    }

    @Override
    public final void onCancel(Object o) {
        // Clearing the field makes a second cancel do nothing.
        ConnectivityManager.NetworkCallback networkCallback = this.callback;
        if (networkCallback != null) {
            this.monitor.connectivityManager.unregisterNetworkCallback(networkCallback);
            this.callback = null;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        EventChannel.EventSink eventSink = this.sink;
        if (eventSink != null) {
            NetworkTypes networkTypes = this.monitor;
            eventSink.success(NetworkTypes.transportNames(networkTypes.connectivityManager.getNetworkCapabilities(networkTypes.connectivityManager.getActiveNetwork())));
        }
    }

    @Override
    public final void onListen(Object o, EventChannel.EventSink eventSink) {
        this.sink = eventSink;
        this.callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Labels are taken from the callback's own network when the event arrives, not
                // from whatever is active when the runnable later runs.
                final ArrayList arrayListTransportNames = NetworkTypes.transportNames(NetworkStateStream.this.monitor.connectivityManager.getNetworkCapabilities(network));
                NetworkStateStream.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        EventChannel.EventSink eventSink2 = NetworkStateStream.this.sink;
                        if (eventSink2 != null) {
                            eventSink2.success(arrayListTransportNames);
                        }
                    }
                });
            }

            @Override
            public void onLost(Network network) {
                // Wait briefly so a replacement network can become active before reporting
                NetworkStateStream.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only reports "none" if no network is active after the 500 ms delay; when
                        // a replacement has appeared, nothing is sent here and the other callbacks
                        // report it.
                        if (NetworkStateStream.this.monitor.connectivityManager.getActiveNetwork() == null) {
                            EventChannel.EventSink eventSink2 = NetworkStateStream.this.sink;
                            if (eventSink2 != null) {
                                eventSink2.success(Collections.singletonList("none"));
                            }
                        }
                    }
                }, 500L);
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                final ArrayList arrayListTransportNames = NetworkTypes.transportNames(networkCapabilities);
                NetworkStateStream.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        EventChannel.EventSink eventSink2 = NetworkStateStream.this.sink;
                        if (eventSink2 != null) {
                            eventSink2.success(arrayListTransportNames);
                        }
                    }
                });
            }
        };
        this.monitor.connectivityManager.registerDefaultNetworkCallback(this.callback);
        NetworkTypes networkTypes = this.monitor;
        // This initial state is sent in addition to whatever the newly registered callback
        // reports, so the first values the listener gets may repeat.
        final ArrayList arrayListTransportNames = NetworkTypes.transportNames(networkTypes.connectivityManager.getNetworkCapabilities(networkTypes.connectivityManager.getActiveNetwork()));
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                EventChannel.EventSink eventSink2 = NetworkStateStream.this.sink;
                if (eventSink2 != null) {
                    eventSink2.success(arrayListTransportNames);
                }
            }
        });
    }
}
