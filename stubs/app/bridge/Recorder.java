// Plain stand-in for CameraX's video recorder (no camera runs here): the recordings submitted to it.
package app.bridge;

import java.util.ArrayList;
import java.util.List;

public class Recorder {
    public final List<Recording> submitted = new ArrayList<>();

    public void onRecordingSubmitted(Recording recording) {
        submitted.add(recording);
    }

    public static class Recording {
    }
}
