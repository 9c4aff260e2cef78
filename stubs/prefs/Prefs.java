// Stand-in for the shared_preferences plugin's legacy pigeon API and its error wrapper.
package prefs;

import java.util.ArrayList;

public final class Prefs {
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
