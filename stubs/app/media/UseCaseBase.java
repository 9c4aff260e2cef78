// Plain stand-in for CameraX's UseCase (obfuscated app.media): only what the app's merged runnable reads.
package app.media;

public class UseCaseBase {
  public Object config;
}
