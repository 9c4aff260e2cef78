// Plain stand-in for CameraX's camera executor (obfuscated m0): a single scheduler thread.
package m0;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class CameraExecutor extends ScheduledThreadPoolExecutor {
    public CameraExecutor() {
        super(1);
    }
}
