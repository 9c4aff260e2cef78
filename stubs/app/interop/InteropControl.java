// Plain stand-in for CameraX's Camera2 interop control: its executor and capture request options.
package app.interop;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class InteropControl {
    public Executor executor = Runnable::run;
    public final Map<Object, Object> options = new HashMap<>();
}
