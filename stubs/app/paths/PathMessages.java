// Plain stand-in for an unidentified pigeon API resolving a name to a path, and its error wrapper.
package app.paths;

import java.util.ArrayList;

public final class PathMessages {
    public interface PathApi {
    }

    public static ArrayList<Object> wrapError(Throwable error) {
        ArrayList<Object> list = new ArrayList<>();
        list.add(error.toString());
        list.add(error.getClass().getSimpleName());
        list.add(null);
        return list;
    }
}
