// Plain stand-in for CameraX's resolution strategy (obfuscated w0.d_2).
package w0;

public class d_2 {
}
