// Stand-in for the firebase_core plugin's pigeon types: its host API and the options Dart gives initializeApp.
package firebasecore;

import java.util.ArrayList;

public final class Pigeon {
    public interface Api {
    }

    public static final class Token {
        public String apiKey;
        public String appId;
        public String projectId;
    }

    public static ArrayList<Object> wrapError(Throwable error) {
        ArrayList<Object> list = new ArrayList<>();
        list.add(error.toString());
        list.add(error.getClass().getSimpleName());
        list.add(null);
        return list;
    }
}
