// Plain stand-in for CameraX's video Quality (obfuscated a1.v_2).
package a1;

public final class v_2 {
    public final String name;

    public v_2(String name) {
        this.name = name;
    }
}
