// Plain stand-in for CameraX's resolution filter (obfuscated w0.b_2).
package w0;

public class b_2 {
}
