// Stand-in for the firebase_core plugin registry: the re-initialization of the registered Firebase plugins (none are registered here, so it completes at once).
package io.flutter.plugins.firebase.core;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class FlutterFirebasePluginRegistry {
    private FlutterFirebasePluginRegistry() {
    }

    public static Future<Void> didReinitializeFirebaseCore() {
        return CompletableFuture.completedFuture(null);
    }
}
