// Plain stand-in for firebase_messaging's topic-subscription continuation (an r8-merged lambda; kind 29 subscribes to the
// topic). The FCM server can't be had: the subscription succeeds at once.
package pigeon2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TopicTask implements SuccessContinuation<Object, Void> {
  public final int kind;
  public final String topic;

  public TopicTask(int kind, String topic) {
    this.kind = kind;
    this.topic = topic;
  }

  @Override
  public Task<Void> then(Object subscriber) {
    return Tasks.forResult(null);
  }
}
