// Stand-in for a camera device of the camera library (not served by any registry): it holds the
// control that zoom requests go through, or null when the camera is closed.
package device;

public final class Device {
    public final Control control;

    public Device(Control control) {
        this.control = control;
    }
}
