// Stand-in for the path_provider plugin's pigeon messages: its host API and error wrapper.
package io.flutter.plugins.pathprovider;

import android.util.Log;

import java.util.ArrayList;

public final class Messages {
    public interface PathProviderApi {
    }

    public static ArrayList<Object> wrapError(Throwable error) {
        ArrayList<Object> list = new ArrayList<>();
        list.add(error.toString());
        list.add(error.getClass().getSimpleName());
        list.add("Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
        return list;
    }
}
