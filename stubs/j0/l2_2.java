// Plain stand-in for CameraX's SessionConfig under its renamed name j0.l2_2: its builder (b_2) holds the base config
// (b) with its tag bundle (g.a) and session listeners.
package j0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class l2_2 {
    public static class b_2 {
        public final Base b = new Base();
    }

    public static class Base {
        public final Tags g = new Tags();
        public final List<Object> listeners = new ArrayList<>();

        public void b(Object listener) {
            listeners.add(listener);
        }
    }

    public static class Tags {
        public final Map<String, Object> a = new HashMap<>();
    }
}
