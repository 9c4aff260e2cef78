package tasks;

import com.callenix.app.notifications.calls.CallForegroundService;

/** Stops the call foreground service once an ended phase has been shown for its delay. */
public final class AutoStopTask implements Runnable {
    public final int kind;
    public final CallForegroundService service;

    public AutoStopTask(int kind, CallForegroundService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void run() {
        service.forceStop("ended_phase");
    }
}
