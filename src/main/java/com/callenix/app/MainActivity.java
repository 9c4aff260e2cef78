package com.callenix.app;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

/** The app's start: the Flutter activity whose engine carries the app's channels. */
public class MainActivity extends FlutterActivity {

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // plugins-b: the plugins' channels, registered as a Flutter app's plugin registrant does.
        app.database.TransactionHandler.register(flutterEngine.getDartExecutor().getBinaryMessenger(), this);
        webviewflutter.WebViewApiRegistrar.register(flutterEngine.getDartExecutor().getBinaryMessenger(), this);
    }
}
