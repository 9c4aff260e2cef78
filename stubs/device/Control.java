// Stand-in for a camera's zoom control: its handle is null while the camera is not running.
package device;

import handles.Handle;

public final class Control {
    public final Handle handle;

    public Control(Handle handle) {
        this.handle = handle;
    }
}
