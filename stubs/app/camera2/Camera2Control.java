// Plain stand-in for CameraX's Camera2 camera control: its interop control.
package app.camera2;

public class Camera2Control {
    public final Object interopControl = new Object();
}
