// Stand-in for the webview plugin's FlutterAssetManager: the app's AssetManager it lists.
package io.flutter.plugins.webviewflutter;

import android.content.res.AssetManager;

public class FlutterAssetManager {
    public final AssetManager a;

    public FlutterAssetManager(AssetManager assets) {
        a = assets;
    }
}
