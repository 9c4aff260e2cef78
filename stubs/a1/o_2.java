// Plain stand-in for CameraX's FallbackStrategy (obfuscated a1.o_2): a, none.
package a1;

public class o_2 {
    public static final o_2 a = new o_2();
}
