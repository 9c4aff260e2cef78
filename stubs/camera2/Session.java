// Plain stand-in for CameraX's capture session: the executor its config updates run on.
package camera2;

import java.util.concurrent.Executor;

public class Session {
    public Executor executor = Runnable::run;
    public Object completer;
}
