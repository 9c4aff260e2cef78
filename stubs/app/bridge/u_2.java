// Plain stand-in for CameraX's PendingRecording under its renamed name app.bridge.u_2.
package app.bridge;

public class u_2 {
}
