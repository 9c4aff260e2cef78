// Plain stand-in for CameraX's ImageCapture use case (obfuscated app.media).
package app.media;

public class CaptureUseCase extends UseCaseBase {
}
