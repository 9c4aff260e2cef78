// Plain stand-in for an unidentified pigeon host API (current id) and its error wrapper.
package hostinfo;

import java.util.ArrayList;

public final class Camera {
    public interface Api {
    }

    public static ArrayList<Object> wrapError(Throwable error) {
        ArrayList<Object> list = new ArrayList<>();
        list.add(error.toString());
        list.add(error.getClass().getSimpleName());
        list.add(null);
        return list;
    }
}
