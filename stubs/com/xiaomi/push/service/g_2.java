// Stand-in for the shared_preferences async API's error wrapper (filed under this obfuscated name): [class, message, details].
package com.xiaomi.push.service;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class g_2 {
    public static List<Object> l(Throwable error) {
        List<Object> list = new ArrayList<>();
        list.add(error.getClass().getSimpleName());
        list.add(error.toString());
        list.add("Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
        return list;
    }
}
