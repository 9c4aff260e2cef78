// Plain stand-in for media3's PlaybackParameters under its renamed name x2.z_2: the speed.
package x2;

public final class z_2 {
    public final float a;

    public z_2(float speed) {
        this.a = speed;
    }
}
