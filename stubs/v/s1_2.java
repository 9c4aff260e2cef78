// Plain stand-in for CameraX's focus-metering control (obfuscated v.s1_2): the executor it cancels on.
package v;

import java.util.concurrent.Executor;

public class s1_2 {
    public Executor b = Runnable::run;
    public Object completer;
}
