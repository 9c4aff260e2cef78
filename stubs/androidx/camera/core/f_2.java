// Stand-in for CameraX's image proxy (obfuscated; CameraX is not served).
package androidx.camera.core;

public interface f_2 extends AutoCloseable {
}
