// Plain stand-in for CameraX's internal camera control: its implementation.
package app.cameraimpl;

public class InternalControl extends app.media.CameraControl {
    public Object implementation;

    public Object implementation() {
        return implementation;
    }
}
