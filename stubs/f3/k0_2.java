// Plain stand-in for media3's ExoPlayerImpl under its renamed name f3.k0_2 (no media pipeline runs): V checks the
// thread, S sets whether it plays when ready (with the change's reason), L sets the playback parameters.
package f3;

public class k0_2 implements x2.d_2 {
    public boolean playWhenReady = true;
    public x2.z_2 parameters = new x2.z_2(1f);

    public void V() {
    }

    public void S(int reason, boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void L(x2.z_2 parameters) {
        this.parameters = parameters;
    }
}
