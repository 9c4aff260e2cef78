/*
 * Turns media-control broadcast actions (play, pause, stop, seek) into MediaController commands
 * that carry the "media_id" extra. Seek also carries an optional position, and unknown or null
 * actions do nothing.
 */
package com.callenix.app.notifications.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class MediaActionReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        String stringExtra = intent.getStringExtra("media_id");
        // The default of -1 marks an absent extra, and any negative value is treated the same way.
        long longExtra = intent.getLongExtra("position_ms", -1L);
        Long position = null;
        switch (action) {
            case "com.callenix.app.ACTION_MEDIA_PLAY":
                MediaController.INSTANCE.dispatch(new MediaController.MediaCommand(MediaController.MediaAction.PLAY, stringExtra, null, 12));
                return;
            case "com.callenix.app.ACTION_MEDIA_SEEK": {
                // For example, position_ms 5000 gives a seek to 5000, while a missing or negative
                // value gives a null position.
                Long seekPosition = longExtra >= 0L ? Long.valueOf(longExtra) : position;
                MediaController.INSTANCE.dispatch(new MediaController.MediaCommand(MediaController.MediaAction.SEEK, stringExtra, seekPosition, 8));
                return;
            }
            case "com.callenix.app.ACTION_MEDIA_STOP":
                MediaController.INSTANCE.dispatch(new MediaController.MediaCommand(MediaController.MediaAction.STOP, stringExtra, null, 12));
                return;
            case "com.callenix.app.ACTION_MEDIA_PAUSE":
                MediaController.INSTANCE.dispatch(new MediaController.MediaCommand(MediaController.MediaAction.PAUSE, stringExtra, null, 12));
                return;
            default:
                break;
        }
    }
}
