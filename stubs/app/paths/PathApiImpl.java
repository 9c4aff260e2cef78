// Plain stand-in for an unidentified pigeon API's implementation: a name under the app's files directory.
package app.paths;

import android.content.Context;

import java.io.File;

public class PathApiImpl implements PathMessages.PathApi {
    private final Context context;

    public PathApiImpl(Context context) {
        this.context = context;
    }

    public String resolve(String name) {
        return new File(context.getFilesDir(), name == null ? "" : name).getPath();
    }
}
