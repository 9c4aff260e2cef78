// Plain stand-in for CameraX's state source (obfuscated j0): a snapshot of its value.
package j0;

public class StateSource {
  public static final class Snapshot {
    public final Object value;

    public Snapshot(Object value) {
      this.value = value;
    }
  }
}
