package callalert;

import android.app.NotificationManager;
import android.content.Context;

import kotlin.jvm.functions.Function0;

/** Fetches the notification manager of the service it is given, when its lazy holder is first read. */
public final class NotificationManagerProvider implements Function0<NotificationManager> {
    private final Context context;

    public NotificationManagerProvider(Context context) {
        this.context = context;
    }

    @Override
    public NotificationManager invoke() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
