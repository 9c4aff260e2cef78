// Stand-in for a platform-info library's version reader of a context.
package platforminfo;

import android.content.Context;

public final class LibraryVersions {
    public interface VersionReader {
        String extract(Context context);
    }

    public interface VersionExtractor {
        String getTargetSdk(Context context);
    }
}
