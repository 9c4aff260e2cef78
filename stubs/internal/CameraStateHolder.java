// Plain stand-in for CameraX's camera state holder.
package internal;

public class CameraStateHolder {
    public Object state;
}
