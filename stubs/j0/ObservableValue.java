// Plain stand-in for CameraX's observable value (obfuscated j0): its observers hear each update.
package j0;

public class ObservableValue {
  public interface Observer {
    void onUpdate(Object value);
  }
}
