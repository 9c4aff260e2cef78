/*
 * Registers the app's notification channels on Android 8.0 (API 26) and later, then deletes the
 * older channel ids that the current set replaces. createChannels builds each NotificationChannel
 * with its importance, sound, vibration, badge and lock-screen settings, passes every one to
 * NotificationManager, and only then walks legacyChannelIds to delete stale entries. The chat,
 * direct and group channels share their sound setup through one NotificationChannelConfigurator,
 * while the rest are configured inline. On older platform versions, or when no NotificationManager
 * is available, the method does nothing.
 */
package app.call.audio;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class NotificationChannelSetup {

    /**
     * Channel ids that every createChannels call deletes after the current channels are
     * registered. Because deletion runs last, an id in this list must never match one created
     * above, or that channel would be created and at once deleted. When a channel's settings
     * change and it gets a new id, its previous id belongs in this list.
     */
    public static final List<String> legacyChannelIds;

    static {
        legacyChannelIds = Arrays.asList(new String[]{
                "chat_messages_v1", "chat_messages_v2", "chat_messages_v3", "chat_messages_v4", "chat_messages_v5", "chat_messages_v6",
                "chat_messages_direct_v1", "chat_messages_direct_v2", "chat_messages_direct_v3", "chat_messages_direct_v4", "chat_messages_direct_v5", "chat_messages_direct_v6",
                "chat_messages_group_v1", "chat_messages_group_v2", "chat_messages_group_v3", "chat_messages_group_v4", "chat_messages_group_v5", "chat_messages_group_v6",
                "chat_mentions_replies_v1", "chat_mentions_replies_v2", "chat_mentions_replies_v3", "chat_mentions_replies_v4", "chat_mentions_replies_v5", "chat_mentions_replies_v6",
                "ongoing_call", "incoming_calls", "incoming_calls_v2", "incoming_calls_v3", "incoming_calls_v4", "incoming_calls_v5", "incoming_calls_v6"
        });
    }

    /**
     * Can run on every start. Creating an existing id again refreshes only its name and
     * description and leaves its sound and vibration as first created, so a settings change needs
     * a new id. Failures while deleting old ids are swallowed.
     */
    public static void createChannels(Context context) {
        // Notification channels exist only from API 26, so on older versions the method returns
        // without doing anything.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // Without a NotificationManager, nothing is created or deleted.
            if (notificationManager == null) {
                return;
            }
            // getDefaultUri(2) gives the default notification sound (TYPE_NOTIFICATION). The
            // attributes mark it as an instant-message notification (usage 8) with sonification
            // content (content type 4). They are reused for the mentions channel below.
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(2);
            AudioAttributes soundAttributes = new AudioAttributes.Builder().setUsage(8).setContentType(4).build();
            // One configurator holds the sound URI and attributes and is applied to the chat,
            // direct and group channels. What it sets is defined in
            // NotificationChannelConfigurator, so a change there affects all three at once.
            NotificationChannelConfigurator configurator = new NotificationChannelConfigurator(defaultSoundUri, soundAttributes);
            // Importance 4 is IMPORTANCE_HIGH. The v7 suffix follows the chat_messages_v1 to v6
            // ids that are listed in legacyChannelIds for deletion.
            NotificationChannel chatChannel = new NotificationChannel("chat_messages_v7", "\u0421\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f \u0447\u0430\u0442\u0430", 4);
            chatChannel.setDescription("\u0423\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f \u043e \u043d\u043e\u0432\u044b\u0445 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f\u0445");
            configurator.invoke(chatChannel);
            NotificationChannel directChannel = new NotificationChannel("chat_messages_direct_v7", "\u041b\u0438\u0447\u043d\u044b\u0435 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f", 4);
            directChannel.setDescription("\u0423\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f \u043e \u043b\u0438\u0447\u043d\u044b\u0445 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f\u0445");
            configurator.invoke(directChannel);
            NotificationChannel groupChannel = new NotificationChannel("chat_messages_group_v7", "\u0413\u0440\u0443\u043f\u043f\u044b", 4);
            groupChannel.setDescription("\u0423\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f \u043e \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f\u0445 \u0432 \u0433\u0440\u0443\u043f\u043f\u0430\u0445");
            configurator.invoke(groupChannel);
            // The mentions channel is not passed to the configurator. It sets the same
            // notification sound directly and adds its own double-pulse vibration, a badge and
            // public lock-screen visibility.
            NotificationChannel mentionsChannel = new NotificationChannel("chat_mentions_replies_v7", "\u0423\u043f\u043e\u043c\u0438\u043d\u0430\u043d\u0438\u044f \u0438 \u043e\u0442\u0432\u0435\u0442\u044b", 4);
            mentionsChannel.setDescription("\u0423\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f \u043e\u0431 \u0443\u043f\u043e\u043c\u0438\u043d\u0430\u043d\u0438\u044f\u0445 \u0438 \u043e\u0442\u0432\u0435\u0442\u0430\u0445");
            mentionsChannel.setSound(defaultSoundUri, soundAttributes);
            mentionsChannel.enableVibration(true);
            // Vibration patterns alternate off and on durations in milliseconds: here a 0 ms wait,
            // a 250 ms buzz, a 120 ms pause and a 250 ms buzz, 620 ms in all.
            mentionsChannel.setVibrationPattern(new long[]{0, 250, 120, 250});
            mentionsChannel.setShowBadge(true);
            // 1 is VISIBILITY_PUBLIC, so the full notification content shows on the lock screen.
            mentionsChannel.setLockscreenVisibility(1);
            // Importance 2 (IMPORTANCE_LOW), together with a null sound and vibration turned off,
            // makes this channel post without any sound or buzz. The media channel below repeats
            // the same settings.
            NotificationChannel silentChannel = new NotificationChannel("chat_messages_silent_v1", "\u0421\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f (\u0442\u0438\u0445\u043e)", 2);
            silentChannel.setDescription("\u0422\u0438\u0445\u0438\u0435 \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f \u043e \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f\u0445");
            silentChannel.setSound(null, null);
            silentChannel.enableVibration(false);
            silentChannel.setShowBadge(false);
            NotificationChannel mediaChannel = new NotificationChannel("media_playback_v1", "\u041c\u0435\u0434\u0438\u0430 \u0432\u043e\u0441\u043f\u0440\u043e\u0438\u0437\u0432\u0435\u0434\u0435\u043d\u0438\u0435", 2);
            mediaChannel.setDescription("\u041f\u043b\u0435\u0435\u0440 \u0430\u0443\u0434\u0438\u043e/\u0432\u0438\u0434\u0435\u043e \u0432 \u0444\u043e\u043d\u0435");
            mediaChannel.setSound(null, null);
            mediaChannel.enableVibration(false);
            mediaChannel.setShowBadge(false);
            // Importance 3 is IMPORTANCE_DEFAULT. No setSound call is made, so the general and
            // updates channels keep the channel's default sound, while vibration and badges are
            // turned off.
            NotificationChannel generalChannel = new NotificationChannel("general_notifications", "\u041e\u0431\u0449\u0438\u0435 \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f", 3);
            generalChannel.setDescription("\u041e\u0431\u0449\u0438\u0435 \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f");
            generalChannel.enableVibration(false);
            generalChannel.setShowBadge(false);
            NotificationChannel updatesChannel = new NotificationChannel("app_updates_v1", "\u041e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u044f \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f", 3);
            updatesChannel.setDescription("\u0423\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f \u043e \u043d\u043e\u0432\u044b\u0445 \u0432\u0435\u0440\u0441\u0438\u044f\u0445");
            updatesChannel.enableVibration(false);
            updatesChannel.setShowBadge(false);
            // Urgent alerts use high importance with vibration and a badge, but set no explicit
            // sound or pattern, so they rely on the channel defaults.
            NotificationChannel urgentChannel = new NotificationChannel("urgent", "\u0421\u0440\u043e\u0447\u043d\u044b\u0435 \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f", 4);
            urgentChannel.setDescription("\u041a\u0440\u0438\u0442\u0438\u0447\u0435\u0441\u043a\u0438 \u0432\u0430\u0436\u043d\u044b\u0435 \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f");
            urgentChannel.enableVibration(true);
            urgentChannel.setShowBadge(true);
            // The ongoing-call channel has high importance yet is silent and does not vibrate. Its
            // v2 id replaces the plain ongoing_call id in the legacy list.
            NotificationChannel ongoingCallChannel = new NotificationChannel("ongoing_call_v2", "\u0410\u043a\u0442\u0438\u0432\u043d\u044b\u0435 \u0437\u0432\u043e\u043d\u043a\u0438", 4);
            ongoingCallChannel.setDescription("\u0423\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u0435 \u043e \u0442\u0435\u043a\u0443\u0449\u0435\u043c \u0437\u0432\u043e\u043d\u043a\u0435");
            ongoingCallChannel.setSound(null, null);
            ongoingCallChannel.enableVibration(false);
            ongoingCallChannel.setShowBadge(false);
            // Usage 6 is USAGE_NOTIFICATION_RINGTONE, so both incoming-call channels play their
            // sound as a ringtone rather than as an ordinary notification.
            AudioAttributes callAttributes = new AudioAttributes.Builder().setUsage(6).setContentType(4).build();
            // Importance 5 is IMPORTANCE_MAX, and getDefaultUri(1) is the default ringtone
            // (TYPE_RINGTONE). Public lock-screen visibility and setBypassDnd(true) are set on
            // this channel too.
            NotificationChannel incomingCallChannel = new NotificationChannel("incoming_calls_v7", "\u0412\u0445\u043e\u0434\u044f\u0449\u0438\u0435 \u0437\u0432\u043e\u043d\u043a\u0438", 5);
            incomingCallChannel.setDescription("\u0412\u0445\u043e\u0434\u044f\u0449\u0438\u0435 \u0437\u0432\u043e\u043d\u043a\u0438 \u2014 \u043f\u043e\u043b\u043d\u043e\u044d\u043a\u0440\u0430\u043d\u043d\u044b\u0439 \u0432\u044b\u0437\u043e\u0432 \u043d\u0430 lockscreen");
            incomingCallChannel.setSound(RingtoneManager.getDefaultUri(1), callAttributes);
            incomingCallChannel.enableVibration(true);
            // Three 800 ms pulses separated by 400 ms pauses, starting at once:
            // 0+800+400+800+400+800 = 3200 ms for each run of the pattern.
            incomingCallChannel.setVibrationPattern(new long[]{0, 800, 400, 800, 400, 800});
            incomingCallChannel.setShowBadge(true);
            incomingCallChannel.setLockscreenVisibility(1);
            incomingCallChannel.setBypassDnd(true);
            // A second incoming-call channel with the same name, ringtone and Do Not Disturb
            // bypass, but with vibration disabled at the channel level. Both v7 and v8 are
            // registered; which one a call uses is decided wherever notifications are posted.
            NotificationChannel incomingCallAppChannel = new NotificationChannel("incoming_calls_v8", "\u0412\u0445\u043e\u0434\u044f\u0449\u0438\u0435 \u0437\u0432\u043e\u043d\u043a\u0438", 5);
            incomingCallAppChannel.setDescription("\u0412\u0445\u043e\u0434\u044f\u0449\u0438\u0435 \u0437\u0432\u043e\u043d\u043a\u0438 \u2014 \u0432\u0438\u0431\u0440\u0430\u0446\u0438\u044f \u0442\u043e\u043b\u044c\u043a\u043e \u0447\u0435\u0440\u0435\u0437 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 (\u0431\u0435\u0437 \u0437\u0430\u043b\u0438\u043f\u0430\u043d\u0438\u044f \u043a\u0430\u043d\u0430\u043b\u0430)");
            incomingCallAppChannel.setSound(RingtoneManager.getDefaultUri(1), callAttributes);
            incomingCallAppChannel.enableVibration(false);
            incomingCallAppChannel.setShowBadge(true);
            incomingCallAppChannel.setLockscreenVisibility(1);
            incomingCallAppChannel.setBypassDnd(true);
            NotificationChannel missedCallsChannel = new NotificationChannel("missed_calls", "\u041f\u0440\u043e\u043f\u0443\u0449\u0435\u043d\u043d\u044b\u0435 \u0437\u0432\u043e\u043d\u043a\u0438", 4);
            missedCallsChannel.setDescription("\u0423\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f \u043e \u043f\u0440\u043e\u043f\u0443\u0449\u0435\u043d\u043d\u044b\u0445 \u0437\u0432\u043e\u043d\u043a\u0430\u0445");
            missedCallsChannel.enableVibration(true);
            missedCallsChannel.setShowBadge(true);
            // All replacement channels are created before the legacy cleanup starts.
            notificationManager.createNotificationChannel(chatChannel);
            notificationManager.createNotificationChannel(directChannel);
            notificationManager.createNotificationChannel(groupChannel);
            notificationManager.createNotificationChannel(mentionsChannel);
            notificationManager.createNotificationChannel(silentChannel);
            notificationManager.createNotificationChannel(mediaChannel);
            notificationManager.createNotificationChannel(generalChannel);
            notificationManager.createNotificationChannel(updatesChannel);
            notificationManager.createNotificationChannel(urgentChannel);
            notificationManager.createNotificationChannel(ongoingCallChannel);
            notificationManager.createNotificationChannel(incomingCallChannel);
            notificationManager.createNotificationChannel(incomingCallAppChannel);
            notificationManager.createNotificationChannel(missedCallsChannel);

            // Remove superseded channel ids, ignoring any failure
            Iterator<String> it = legacyChannelIds.iterator();
            // Each deletion has its own try, so a failure on one id does not stop the rest. Errors
            // are dropped without any logging.
            while (it.hasNext()) {
                try {
                    notificationManager.deleteNotificationChannel(it.next());
                } catch (Throwable th) {
                }
            }
        }
    }
}
