// Stand-in for a media player implementation: its thread check and state entries.
package playback;

import java.util.ArrayList;
import java.util.List;

public class PlayerImpl {
    public final State state = new State();

    public void verifyApplicationThread() {
    }

    public static class State {
        public final List<Object> entries = new ArrayList<>();
    }
}
