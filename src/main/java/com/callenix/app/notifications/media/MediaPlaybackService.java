/*
 * Mirrors one item's playback state into a media session and a media-style notification, driven by
 * intents that the StartIntents helpers build from loosely typed maps. onCreate must run first: it
 * creates the session that every later step reads and routes the session's transport callbacks to
 * MediaController.instance, tagged with the current media id. Each start or update intent merges
 * its extras over the previous MediaState, then pushes metadata and playback state to the session
 * and rebuilds the notification. Notification buttons broadcast to MediaActionReceiver rather than
 * calling the service. A stop intent removes the notification and stops the service, and onDestroy
 * then releases the session.
 */
package com.callenix.app.notifications.media;

import app.accessibility.ExtractorLoader;
import app.accessibility.WebViewChannelHandler;
import app.call.audio.NotificationChannelSetup;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.callenix.app.MainActivity;
import com.callenix.app.R;

import androidx.core.app.NotificationCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Foreground service that publishes the current playback state to a media session
 * and a media-style notification.
 */
public final class MediaPlaybackService extends Service {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Created in onCreate and read by the start, update and destroy paths; each read checks for
     * null and throws an uninitialized-property exception, so those paths depend on onCreate
     * having run first.
     */
    public MediaSessionCompat mediaSession;

    /**
     * Resolved on the first getValue, which happens only when a paused notification is reposted or
     * on stop; later calls reuse the same NotificationManager.
     */
    public final Lazy notificationManagerSupplier = LazyKt.lazy(() -> getSystemService(NotificationManager.class));

    /**
     * Initial state: no media id or subtitle, zero duration and position, paused and seekable.
     * Fields missing from the first start intent fall back to these, so a start without a title
     * shows this default title.
     */
    public MediaState mediaState = new MediaState(null, "Воспроизведение", null, 0L, 0L, false, true);

    /**
     * Immutable snapshot of what the session and notification show; the service replaces it whole
     * instead of changing fields, so all reads after the assignment in one onStartCommand pass see
     * the same values.
     */
    public static final class MediaState {
        public final String mediaId;
        public final String title;
        public final String subtitle;
        public final long durationMs;
        public final long positionMs;
        public final boolean isPlaying;
        public final boolean canSeek;

        public MediaState(String mediaId, String title, String subtitle, long durationMs, long positionMs, boolean isPlaying, boolean canSeek) {
            this.mediaId = mediaId;
            this.title = title;
            this.subtitle = subtitle;
            this.durationMs = durationMs;
            this.positionMs = positionMs;
            this.isPlaying = isPlaying;
            this.canSeek = canSeek;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof MediaState)) return false;
            MediaState mediaState = (MediaState) obj;
            // Intrinsics.areEqual treats two nulls as equal, so states that both lack a media id
            // or subtitle still compare equal on that field.
            if (!Intrinsics.areEqual(this.mediaId, mediaState.mediaId)) return false;
            if (!Intrinsics.areEqual(this.title, mediaState.title)) return false;
            if (!Intrinsics.areEqual(this.subtitle, mediaState.subtitle)) return false;
            if (this.durationMs != mediaState.durationMs) return false;
            if (this.positionMs != mediaState.positionMs) return false;
            if (this.isPlaying != mediaState.isPlaying) return false;
            return this.canSeek == mediaState.canSeek;
        }

        @Override
        public final int hashCode() {
            String idValue = this.mediaId;
            // A null media id contributes 0; that running value goes with the title and 31 to
            // ExtractorLoader.mixHash, and the remaining fields are then folded in by the usual
            // multiply-by-31 pattern, subtitle first and canSeek last.
            int hashCombine = ExtractorLoader.mixHash((idValue == null ? 0 : idValue.hashCode()) * 31, this.title, 31);
            String subtitleValue = this.subtitle;
            return Boolean.hashCode(this.canSeek) + ((Boolean.hashCode(this.isPlaying) + ((Long.hashCode(this.positionMs) + ((Long.hashCode(this.durationMs) + ((hashCombine + (subtitleValue != null ? subtitleValue.hashCode() : 0)) * 31)) * 31)) * 31)) * 31);
        }

        @Override
        public final String toString() {
            // The remaining fields are appended in declaration order and closed with a
            // parenthesis.
            StringBuilder builder = WebViewChannelHandler.joinToBuilder("MediaState(mediaId=", this.mediaId, ", title=", this.title, ", subtitle=");
            builder.append(this.subtitle);
            builder.append(", durationMs=");
            builder.append(this.durationMs);
            builder.append(", positionMs=");
            builder.append(this.positionMs);
            builder.append(", isPlaying=");
            builder.append(this.isPlaying);
            builder.append(", canSeek=");
            builder.append(this.canSeek);
            builder.append(")");
            return builder.toString();
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is driven only through started
        // intents.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Runs before the session is built and before any onStartCommand, because the
        // notifications built there are posted to the media_playback_v1 channel.
        NotificationChannelSetup.createChannels(this);
        MediaSessionCompat mediaSessionCompat = new MediaSessionCompat(this, "MediaPlaybackService");
        // System transport controls arrive here. Each callback reads mediaState.mediaId at call
        // time, so a command targets whatever item the last start or update set, which may be
        // null, and is handed to MediaController.instance.
        MediaSessionCompat.Callback callback = new MediaSessionCompat.Callback() {
            @Override
            public final void onPlay() {
                MediaActionDispatcher mediaActionDispatcher = MediaController.instance;
                MediaController.MediaCommand mediaCommand = new MediaController.MediaCommand(
                        MediaController.MediaAction.PLAY,
                        MediaPlaybackService.this.mediaState.mediaId, null, 12);
                mediaActionDispatcher.dispatch(mediaCommand);
            }

            @Override
            public final void onPause() {
                MediaActionDispatcher mediaActionDispatcher = MediaController.instance;
                MediaController.MediaCommand mediaCommand = new MediaController.MediaCommand(
                        MediaController.MediaAction.PAUSE,
                        MediaPlaybackService.this.mediaState.mediaId, null, 12);
                mediaActionDispatcher.dispatch(mediaCommand);
            }

            @Override
            public final void onStop() {
                MediaActionDispatcher mediaActionDispatcher = MediaController.instance;
                MediaController.MediaCommand mediaCommand = new MediaController.MediaCommand(
                        MediaController.MediaAction.STOP,
                        MediaPlaybackService.this.mediaState.mediaId, null, 12);
                mediaActionDispatcher.dispatch(mediaCommand);
            }

            @Override
            public final void onSeekTo(long position) {
                // The position comes straight from the controller in milliseconds; controllers are
                // offered seeking only when the current state has canSeek, because only then is
                // the seek action bit set.
                MediaActionDispatcher mediaActionDispatcher = MediaController.instance;
                MediaController.MediaCommand mediaCommand = new MediaController.MediaCommand(
                        MediaController.MediaAction.SEEK,
                        MediaPlaybackService.this.mediaState.mediaId, position, 8);
                mediaActionDispatcher.dispatch(mediaCommand);
            }
        };
        // A Handler built without a looper binds to the current thread's looper; onCreate runs on
        // the main thread, so the callbacks above are delivered there.
        Handler handler = new Handler();
        mediaSessionCompat.setCallback(callback, handler);
        // The session is active from creation, before any metadata or playback state has been set.
        mediaSessionCompat.setActive(true);
        this.mediaSession = mediaSessionCompat;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            MediaSessionCompat mediaSessionCompat = this.mediaSession;
            if (mediaSessionCompat == null) {
                // Only reachable if onCreate did not finish; the exception is caught below, so
                // shutdown goes on.
                Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
                throw null;
            }
            mediaSessionCompat.setActive(false);
            MediaSessionCompat sessionToRelease = this.mediaSession;
            if (sessionToRelease == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
                throw null;
            }
            sessionToRelease.release();
        } catch (Throwable ignored) {
            // Failures while releasing the session are ignored on shutdown.
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        NotificationCompat.Action playPauseAction;
        // A null intent or one without an action matches no case and only returns the start mode.
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            // The hash picks a branch and each case then checks equals, so an unrelated action
            // whose hash matches a case still does nothing.
            switch (action.hashCode()) {
                case 683837942: {
                    if (!action.equals("com.callenix.app.ACTION_MEDIA_START")) {
                        break;
                    }
                    // Absent or null string extras keep the previous value, so once a media id or
                    // subtitle is set it can be replaced but never cleared back to null by an
                    // intent.
                    String mediaIdExtra = intent.getStringExtra("media_id");
                    if (mediaIdExtra == null) {
                        MediaState previous = this.mediaState;
                        mediaIdExtra = previous.mediaId;
                    }
                    String mediaId = mediaIdExtra;
                    String titleExtra = intent.getStringExtra("title");
                    if (titleExtra == null) {
                        MediaState previous = this.mediaState;
                        titleExtra = previous.title;
                    }
                    String title = titleExtra;
                    String subtitleExtra = intent.getStringExtra("subtitle");
                    if (subtitleExtra == null) {
                        MediaState previous = this.mediaState;
                        subtitleExtra = previous.subtitle;
                    }
                    String subtitle = subtitleExtra;
                    // -1 marks a missing number; it is resolved against the previous state below.
                    long durationExtra = intent.getLongExtra("duration_ms", -1L);
                    long positionExtra = intent.getLongExtra("position_ms", -1L);
                    MediaState playingDefaults = this.mediaState;
                    // An absent boolean keeps the previous value. StartIntents always writes
                    // can_seek, so for its intents canSeek becomes true unless the map says
                    // otherwise.
                    boolean isPlaying = intent.getBooleanExtra("is_playing", playingDefaults.isPlaying);
                    MediaState seekDefaults = this.mediaState;
                    boolean canSeek = intent.getBooleanExtra("can_seek", seekDefaults.canSeek);
                    MediaState previousState = this.mediaState;
                    // A negative extra means "not supplied" and keeps the previous value, while
                    // zero is a real value and replaces it. StartIntents.start writes -1 for a
                    // missing duration or position, so intents built there keep both.
                    long durationMs = durationExtra < 0 ? previousState.durationMs : durationExtra;
                    long positionMs = positionExtra < 0 ? previousState.positionMs : positionExtra;
                    // The title can't be null here: the initial state has one, and each pass falls
                    // back to the previous title, so this check holds.
                    Intrinsics.checkNotNull(title, "title");
                    // The new state is stored before anything is built, so buildAction below puts
                    // the new media id into the button broadcasts.
                    this.mediaState = new MediaState(mediaId, title, subtitle, durationMs, positionMs, isPlaying, canSeek);
                    MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
                    MediaState titleSource = this.mediaState;
                    // These keys are the string values of MediaMetadataCompat's title, artist and
                    // duration keys.
                    metadataBuilder.putString("android.media.metadata.TITLE", titleSource.title);
                    MediaState artistSource = this.mediaState;
                    String artist = artistSource.subtitle;
                    // A null subtitle is shown as "CalleNix" for the artist. The notification text
                    // below uses the same fallback.
                    if (artist == null) {
                        artist = "CalleNix";
                    }
                    metadataBuilder.putString("android.media.metadata.ARTIST", artist);
                    MediaState durationSource = this.mediaState;
                    long metadataDuration = durationSource.durationMs;
                    metadataBuilder.putLong("android.media.metadata.DURATION", metadataDuration);
                    MediaMetadataCompat mediaMetadataCompat = metadataBuilder.build();
                    MediaSessionCompat metadataSession = this.mediaSession;
                    if (metadataSession == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
                        throw null;
                    }
                    metadataSession.setMetadata(mediaMetadataCompat);
                    // 519 is ACTION_STOP, ACTION_PAUSE, ACTION_PLAY and ACTION_PLAY_PAUSE combined
                    // (1 + 2 + 4 + 512); 256 is ACTION_SEEK_TO. For example canSeek false gives
                    // 519 and true gives 775.
                    long actions = (this.mediaState.canSeek ? 256 : 0) | 519;
                    MediaState playbackSource = this.mediaState;
                    // 3 is STATE_PLAYING and 2 STATE_PAUSED. The position is stamped with
                    // elapsedRealtime at speed 1.0, so controllers can extrapolate progress while
                    // playing without further updates.
                    PlaybackStateCompat playbackStateCompat = new PlaybackStateCompat.Builder().setState(playbackSource.isPlaying ? 3 : 2, playbackSource.positionMs, 1.0f, SystemClock.elapsedRealtime()).setActions(actions).build();
                    MediaSessionCompat playbackSession = this.mediaSession;
                    if (playbackSession == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
                        throw null;
                    }
                    playbackSession.setPlaybackState(playbackStateCompat);
                    Intent launchIntent = new Intent(this, MainActivity.class);
                    // 0x30000000 is FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_SINGLE_TOP, needed
                    // because the activity starts from outside an activity context.
                    launchIntent.setFlags(805306368);
                    // 201326592 is FLAG_UPDATE_CURRENT with FLAG_IMMUTABLE; request code 0 means
                    // each rebuild updates the same PendingIntent instead of making a new one.
                    PendingIntent activity = PendingIntent.getActivity(this, 0, launchIntent, 201326592);
                    MediaState actionSource = this.mediaState;
                    // The toggle shows the opposite of the current state: pause while playing,
                    // play while paused.
                    if (actionSource.isPlaying) {
                        playPauseAction = buildAction(android.R.drawable.ic_media_pause, "com.callenix.app.ACTION_MEDIA_PAUSE", "Пауза");
                    } else {
                        playPauseAction = buildAction(android.R.drawable.ic_media_play, "com.callenix.app.ACTION_MEDIA_PLAY", "Воспроизвести");
                    }
                    NotificationCompat.Action stopAction = buildAction(android.R.drawable.ic_menu_close_clear_cancel, "com.callenix.app.ACTION_MEDIA_STOP", "Стоп");
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "media_playback_v1");
                    notificationBuilder.setSmallIcon(R.drawable.ic_notification);
                    MediaState titleState = this.mediaState;
                    notificationBuilder.setContentTitle(titleState.title);
                    MediaState subtitleState = this.mediaState;
                    String contentText = subtitleState.subtitle;
                    if (contentText == null) {
                        contentText = "CalleNix";
                    }
                    notificationBuilder.setContentText(contentText);
                    notificationBuilder.setContentIntent(activity);
                    // Updates repost the same notification id often, so only the first post may
                    // sound or vibrate.
                    notificationBuilder.setOnlyAlertOnce(true);
                    notificationBuilder.setShowWhen(false);
                    // 1 is VISIBILITY_PUBLIC, so the full content shows on the lock screen.
                    notificationBuilder.setVisibility(1);
                    MediaState ongoingState = this.mediaState;
                    // Ongoing only while playing, so a paused notification can be swiped away.
                    notificationBuilder.setOngoing(ongoingState.isPlaying);
                    // -1 is PRIORITY_LOW, used on platforms older than notification channels.
                    notificationBuilder.setPriority(-1);
                    notificationBuilder.addAction(playPauseAction);
                    notificationBuilder.addAction(stopAction);
                    MediaStyle mediaStyle = new MediaStyle();
                    MediaSessionCompat styleSession = this.mediaSession;
                    if (styleSession == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
                        throw null;
                    }
                    mediaStyle.setMediaSession(styleSession.getSessionToken());
                    // Indices refer to actions in the order added: 0 is play or pause, 1 is stop.
                    mediaStyle.setShowActionsInCompactView(0, 1);
                    notificationBuilder.setStyle(mediaStyle);
                    MediaState progressState = this.mediaState;
                    long progressMax = progressState.durationMs;
                    // A bar is shown only for a known, positive duration that is seekable. For
                    // example duration 180000 and position 45000 give a bar at one quarter. The
                    // int casts keep the low 32 bits, so values above about 24.8 days of
                    // milliseconds wrap.
                    if (progressMax > 0 && progressState.canSeek) {
                        int progress = (int) progressState.positionMs;
                        notificationBuilder.setProgress((int) progressMax, progress, false);
                    }
                    Notification notification = notificationBuilder.build();
                    Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
                    MediaState foregroundState = this.mediaState;
                    // Every start and update enters the foreground, as startForegroundService
                    // requires, paused or not. On API 29 and later the three-argument
                    // startForeground is used and also passes 2.
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 29) {
                        // Id 9301 is shared with notify and cancel below, so every pass replaces
                        // the one notification.
                        startForeground(9301, notification, 2);
                    } else {
                        this.startForeground(9301, notification);
                    }
                    if (!foregroundState.isPlaying) {
                        // Passing false keeps the notification while leaving the foreground; it is
                        // then posted again through the manager so it stays visible in its
                        // non-ongoing form.
                        stopForeground(false);
                        NotificationManager notificationManager = (NotificationManager) this.notificationManagerSupplier.getValue();
                        notificationManager.notify(9301, notification);
                    }
                    break;
                }
                // Same merge and rebuild as the start branch, differing only in the action string,
                // so a change to one branch must be mirrored in the other.
                case -222222955: {
                    if (!action.equals("com.callenix.app.ACTION_MEDIA_UPDATE")) {
                        break;
                    }
                    String mediaIdExtra = intent.getStringExtra("media_id");
                    if (mediaIdExtra == null) {
                        MediaState previous = this.mediaState;
                        mediaIdExtra = previous.mediaId;
                    }
                    String mediaId = mediaIdExtra;
                    String titleExtra = intent.getStringExtra("title");
                    if (titleExtra == null) {
                        MediaState previous = this.mediaState;
                        titleExtra = previous.title;
                    }
                    String title = titleExtra;
                    String subtitleExtra = intent.getStringExtra("subtitle");
                    if (subtitleExtra == null) {
                        MediaState previous = this.mediaState;
                        subtitleExtra = previous.subtitle;
                    }
                    String subtitle = subtitleExtra;
                    long durationExtra = intent.getLongExtra("duration_ms", -1L);
                    long positionExtra = intent.getLongExtra("position_ms", -1L);
                    MediaState playingDefaults = this.mediaState;
                    boolean isPlaying = intent.getBooleanExtra("is_playing", playingDefaults.isPlaying);
                    MediaState seekDefaults = this.mediaState;
                    boolean canSeek = intent.getBooleanExtra("can_seek", seekDefaults.canSeek);
                    MediaState previousState = this.mediaState;
                    // Same rule as the start branch: a negative extra keeps the previous value,
                    // zero replaces it.
                    long durationMs = durationExtra < 0 ? previousState.durationMs : durationExtra;
                    long positionMs = positionExtra < 0 ? previousState.positionMs : positionExtra;
                    Intrinsics.checkNotNull(title, "title");
                    this.mediaState = new MediaState(mediaId, title, subtitle, durationMs, positionMs, isPlaying, canSeek);
                    MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
                    MediaState titleSource = this.mediaState;
                    metadataBuilder.putString("android.media.metadata.TITLE", titleSource.title);
                    MediaState artistSource = this.mediaState;
                    String artist = artistSource.subtitle;
                    // A null subtitle falls back to the same artist text as in the start branch.
                    if (artist == null) {
                        artist = "CalleNix";
                    }
                    metadataBuilder.putString("android.media.metadata.ARTIST", artist);
                    MediaState durationSource = this.mediaState;
                    long metadataDuration = durationSource.durationMs;
                    metadataBuilder.putLong("android.media.metadata.DURATION", metadataDuration);
                    MediaMetadataCompat mediaMetadataCompat = metadataBuilder.build();
                    MediaSessionCompat metadataSession = this.mediaSession;
                    if (metadataSession == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
                        throw null;
                    }
                    metadataSession.setMetadata(mediaMetadataCompat);
                    long actions = (this.mediaState.canSeek ? 256 : 0) | 519;
                    MediaState playbackSource = this.mediaState;
                    PlaybackStateCompat playbackStateCompat = new PlaybackStateCompat.Builder().setState(playbackSource.isPlaying ? 3 : 2, playbackSource.positionMs, 1.0f, SystemClock.elapsedRealtime()).setActions(actions).build();
                    MediaSessionCompat playbackSession = this.mediaSession;
                    if (playbackSession == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
                        throw null;
                    }
                    playbackSession.setPlaybackState(playbackStateCompat);
                    Intent launchIntent = new Intent(this, MainActivity.class);
                    launchIntent.setFlags(805306368);
                    PendingIntent activity = PendingIntent.getActivity(this, 0, launchIntent, 201326592);
                    MediaState actionSource = this.mediaState;
                    if (actionSource.isPlaying) {
                        playPauseAction = buildAction(android.R.drawable.ic_media_pause, "com.callenix.app.ACTION_MEDIA_PAUSE", "Пауза");
                    } else {
                        playPauseAction = buildAction(android.R.drawable.ic_media_play, "com.callenix.app.ACTION_MEDIA_PLAY", "Воспроизвести");
                    }
                    NotificationCompat.Action stopAction = buildAction(android.R.drawable.ic_menu_close_clear_cancel, "com.callenix.app.ACTION_MEDIA_STOP", "Стоп");
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "media_playback_v1");
                    notificationBuilder.setSmallIcon(R.drawable.ic_notification);
                    MediaState titleState = this.mediaState;
                    notificationBuilder.setContentTitle(titleState.title);
                    MediaState subtitleState = this.mediaState;
                    String contentText = subtitleState.subtitle;
                    if (contentText == null) {
                        contentText = "CalleNix";
                    }
                    notificationBuilder.setContentText(contentText);
                    notificationBuilder.setContentIntent(activity);
                    notificationBuilder.setOnlyAlertOnce(true);
                    notificationBuilder.setShowWhen(false);
                    notificationBuilder.setVisibility(1);
                    MediaState ongoingState = this.mediaState;
                    notificationBuilder.setOngoing(ongoingState.isPlaying);
                    notificationBuilder.setPriority(-1);
                    notificationBuilder.addAction(playPauseAction);
                    notificationBuilder.addAction(stopAction);
                    MediaStyle mediaStyle = new MediaStyle();
                    MediaSessionCompat styleSession = this.mediaSession;
                    if (styleSession == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
                        throw null;
                    }
                    mediaStyle.setMediaSession(styleSession.getSessionToken());
                    mediaStyle.setShowActionsInCompactView(0, 1);
                    notificationBuilder.setStyle(mediaStyle);
                    MediaState progressState = this.mediaState;
                    long progressMax = progressState.durationMs;
                    if (progressMax > 0 && progressState.canSeek) {
                        int progress = (int) progressState.positionMs;
                        notificationBuilder.setProgress((int) progressMax, progress, false);
                    }
                    Notification notification = notificationBuilder.build();
                    Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
                    MediaState foregroundState = this.mediaState;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Update intents also arrive through startForegroundService, so this branch
                    // must enter the foreground too.
                    if (sdkInt >= 29) {
                        startForeground(9301, notification, 2);
                    } else {
                        this.startForeground(9301, notification);
                    }
                    if (!foregroundState.isPlaying) {
                        stopForeground(false);
                        NotificationManager notificationManager = (NotificationManager) this.notificationManagerSupplier.getValue();
                        notificationManager.notify(9301, notification);
                    }
                    break;
                }
                case 299154382:
                    if (action.equals("com.callenix.app.ACTION_MEDIA_STOP")) {
                        // Passing true removes the foreground notification; cancel also clears one
                        // that was posted through notify while paused and so is not tied to the
                        // foreground.
                        stopForeground(true);
                        NotificationManager notificationManager = (NotificationManager) this.notificationManagerSupplier.getValue();
                        notificationManager.cancel(9301);
                        // Stopping leads to onDestroy, which deactivates and releases the session.
                        stopSelf();
                        break;
                    }
                    break;
            }
        }
        // 2 is START_NOT_STICKY: if the process is killed the service is not recreated until a new
        // intent arrives, and mediaState starts again from its defaults.
        return 2;
    }

    /**
     * Static helpers that turn a loosely typed map into a start or update intent for this service.
     */
    public static final class StartIntents {
        /**
         * Builds the start intent from a loosely typed map, treating values of the wrong type as
         * missing. Strings become null extras, which the service replaces with previous values.
         * Numbers become -1 and is_playing is left out, which the service also replaces with
         * previous values; can_seek defaults to true.
         */
        public static void start(Context context, Map map) {
            send(context, map, "com.callenix.app.ACTION_MEDIA_START");
        }

        /** Sends the same extras as start under ACTION_MEDIA_UPDATE. */
        public static void update(Context context, Map map) {
            send(context, map, "com.callenix.app.ACTION_MEDIA_UPDATE");
        }

        /**
         * Every key but is_playing is always written, so the service can tell a missing value only
         * by a null string or a -1 number.
         */
        private static void send(Context context, Map map, String action) {
            Intent intent = new Intent(context, MediaPlaybackService.class);
            intent.setAction(action);
            Object mediaIdValue = map.get("media_id");
            intent.putExtra("media_id", mediaIdValue instanceof String ? (String) mediaIdValue : null);
            Object titleValue = map.get("title");
            intent.putExtra("title", titleValue instanceof String ? (String) titleValue : null);
            Object subtitleValue = map.get("subtitle");
            intent.putExtra("subtitle", subtitleValue instanceof String ? (String) subtitleValue : null);
            Object durationValue = map.get("duration_ms");
            // Number.longValue truncates fractional values, so 1500.9 becomes 1500 ms. A String
            // such as "1500" is not a Number and yields -1.
            Number duration = durationValue instanceof Number ? (Number) durationValue : null;
            intent.putExtra("duration_ms", duration != null ? duration.longValue() : -1L);
            Object positionValue = map.get("position_ms");
            Number position = positionValue instanceof Number ? (Number) positionValue : null;
            intent.putExtra("position_ms", position != null ? position.longValue() : -1L);
            Object playingValue = map.get("is_playing");
            Boolean playing = playingValue instanceof Boolean ? (Boolean) playingValue : null;
            // Left out when not a Boolean, so the service keeps its previous isPlaying; writing a
            // default here would overwrite it.
            if (playing != null) intent.putExtra("is_playing", playing.booleanValue());
            Object canSeekValue = map.get("can_seek");
            Boolean seekable = canSeekValue instanceof Boolean ? (Boolean) canSeekValue : null;
            intent.putExtra("can_seek", seekable != null ? seekable.booleanValue() : true);
            // On API 26 and later startForegroundService requires the service to call
            // startForeground soon after; both the start and update branches do so on each pass.
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }

    /**
     * Each button is a broadcast to MediaActionReceiver that carries the current media id. The
     * action's hash is the request code, so play, pause and stop get separate PendingIntents.
     * FLAG_UPDATE_CURRENT updates their extras to the latest media id on each rebuild.
     */
    public final NotificationCompat.Action buildAction(int icon, String action, String title) {
        Intent intent = new Intent(this, MediaActionReceiver.class);
        intent.setAction(action);
        intent.putExtra("media_id", this.mediaState.mediaId);
        PendingIntent pendingIntentBroadcast = PendingIntent.getBroadcast(this, action.hashCode(), intent, 201326592);
        return new NotificationCompat.Action.Builder(icon, title, pendingIntentBroadcast).build();
    }
}
