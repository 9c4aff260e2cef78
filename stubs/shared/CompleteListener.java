// Stand-in for the firebase_core plugin's task listener: answers Dart through the reply wrapper once the task completes.
package shared;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import firebasecore.Wrapper;

public final class CompleteListener implements OnCompleteListener<Object> {
    private final int kind;
    private final Wrapper reply;

    public CompleteListener(int kind, Wrapper reply) {
        this.kind = kind;
        this.reply = reply;
    }

    @Override
    public void onComplete(Task<Object> task) {
        if (task.isSuccessful()) reply.success(task.getResult());
        else reply.error(task.getException());
    }
}
