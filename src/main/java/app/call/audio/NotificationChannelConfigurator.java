/*
 * A Kotlin Function1 that configures the NotificationChannel given as its argument. It applies the
 * sound Uri and AudioAttributes fixed at construction, plus vibration, badge and lock-screen
 * settings, and returns Unit like any Kotlin lambda.
 */
package app.call.audio;

import android.app.NotificationChannel;
import android.media.AudioAttributes;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationChannelConfigurator implements Function1 {
    public final Uri soundUri;
    public final AudioAttributes soundAttributes;

    public NotificationChannelConfigurator(Uri uri, AudioAttributes audioAttributes) {
        super();
        this.soundUri = uri;
        this.soundAttributes = audioAttributes;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast runs before the null check, so an argument of another type fails with
        // ClassCastException.
        NotificationChannel channel = (NotificationChannel) obj;
        Intrinsics.checkNotNullParameter(channel, "<this>");
        channel.setSound(soundUri, soundAttributes);
        channel.enableVibration(true);
        // Alternating off/on durations in milliseconds: wait 0, vibrate 200, pause 100, vibrate
        // 200.
        channel.setVibrationPattern(new long[]{0L, 200L, 100L, 200L});
        channel.setShowBadge(true);
        // 1 is Notification.VISIBILITY_PUBLIC, so full content shows on the lock screen.
        channel.setLockscreenVisibility(1);

        return Unit.INSTANCE;
    }
}
