// Stand-in for the firebase_core plugin's initializeCore hop (obfuscated a1.d0_2): runs the first commit's
// initializeCore body (app.bridge.TaskRunner kind 6) and hands its outcome to the pigeon task.
package a1;

import app.bridge.TaskRunner;
import app.firebase.FirebaseCoreHost;
import app.tasks.Sink;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class d0_2 implements Runnable {
    private final int kind;
    private final FirebaseCoreHost host;
    private final TaskCompletionSource<Object> task;

    public d0_2(int kind, FirebaseCoreHost host, TaskCompletionSource<Object> task) {
        this.kind = kind;
        this.host = host;
        this.task = task;
    }

    @Override
    public void run() {
        Sink<Object> sink = new Sink<>();
        new TaskRunner(6, host, sink).run();
        sink.task.whenComplete((result, error) -> {
            if (error == null) task.setResult(result);
            else task.setException(error instanceof Exception ? (Exception) error : new RuntimeException(error));
        });
    }
}
