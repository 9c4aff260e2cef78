// Stand-in for CameraX's AudioSource: its state and the stop that TaskRunnable kind 3 runs.
package pigeon;

public class AudioSource {
    public enum State { CONFIGURED, STARTED, RELEASED }

    public State state = State.CONFIGURED;
    public int stops;

    public void setState(State state) {
        this.state = state;
    }

    public void stopInternal() {
        stops++;
    }
}
