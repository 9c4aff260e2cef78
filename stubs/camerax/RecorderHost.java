// Stand-in for the camerax plugin's Recorder API: a pending recording of a recorder to an output file.
package camerax;

import androidx.camera.video.Recorder;

public class RecorderHost {
    public static final class PendingRecording {
        public final Recorder recorder;
        public final String path;

        PendingRecording(Recorder recorder, String path) {
            this.recorder = recorder;
            this.path = path;
        }
    }

    public PendingRecording prepareRecording(Recorder recorder, String path) {
        return new PendingRecording(recorder, path);
    }
}
