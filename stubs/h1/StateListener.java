// Plain stand-in for a CameraX state listener (obfuscated h1), released when its tracker notifies it.
package h1;

public class StateListener implements playback.Releasable {
    public boolean released;

    @Override
    public void release() {
        released = true;
    }
}
