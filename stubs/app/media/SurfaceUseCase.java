// Plain stand-in for CameraX's preview (surface) use case (obfuscated app.media).
package app.media;

public class SurfaceUseCase extends UseCaseBase {
}
