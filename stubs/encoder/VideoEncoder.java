// Stand-in for CameraX's EncoderImpl (video): its state, format and the calls the recorder makes.
package encoder;

import android.media.MediaFormat;

public class VideoEncoder {
    public enum State { CONFIGURED, STARTED, PAUSED, STOPPING, PENDING_START, PENDING_START_PAUSED, PENDING_RELEASE, ERROR, RELEASED }

    public State state = State.CONFIGURED;
    public Object configInfo;
    public MediaFormat mediaFormat = new MediaFormat();
    public int starts;

    public void start() { state = State.STARTED; }
    public void pause() { state = State.PAUSED; }
    public void handleStart() { starts++; state = State.STARTED; }
}
