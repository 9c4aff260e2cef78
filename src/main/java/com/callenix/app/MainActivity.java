package com.callenix.app;

import android.app.ActivityManager;
import android.content.Context;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

/** The app's start: the Flutter activity whose engine carries the app's channels. */
public class MainActivity extends FlutterActivity {

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
    }

    // push (#3): whether the app's process is in the foreground, asked by the push handlers.
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public boolean isInForeground(Context context) {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
    }
}
