/*
 * Draws two windows over other apps: an incoming-call card and, during a call, a bubble with a
 * mute button. onStartCommand copies the intent's call extras into fields and then shows one
 * window or removes both. Each window is added to the window manager and remembered in a field.
 * Its hide method clears that field before removing the view, and each show method hides the old
 * view first, so at most one of each is attached. The avatar is loaded on a separate thread and
 * handed back to the main thread together with the call id it was loaded for.
 */
package com.callenix.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.audio2.AnswerCallClickListener;
import app.audio2.AvatarLoader;
import app.audio2.DeclineCallClickListener;
import app.audio2.MuteClickListener;
import app.audio2.OverlayDragListener;

import kotlin.jvm.internal.Ref;

/**
 * The call overlay drawn over other apps: the incoming call (avatar, name, answer and decline) and,
 * during a call, a draggable bubble with a mute button whose tap opens the call screen.
 * {@link #ACTION_SHOW_INCOMING} and {@link #ACTION_SHOW_ONGOING} carry the call's extras;
 * {@link #ACTION_HIDE} removes both.
 */
public final class CallOverlayService extends Service {
    public static final String ACTION_SHOW_INCOMING = "com.callenix.app.OVERLAY_SHOW_INCOMING";
    public static final String ACTION_SHOW_ONGOING = "com.callenix.app.OVERLAY_SHOW_ONGOING";
    public static final String ACTION_HIDE = "com.callenix.app.OVERLAY_HIDE";

    /**
     * Incremented in onCreate and decremented in onDestroy, so it counts live instances of the
     * service; service lifecycle callbacks run on the main thread.
     */
    public static int instanceCount;
    public WindowManager windowManager;
    public String callId;
    /**
     * Null when the intent has no positive chat_id; both the default -1 and 0 map to null.
     */
    public Integer chatId;
    public boolean withVideo;
    /**
     * Set together with incomingView and cleared with it by hideIncomingOverlay.
     */
    public String incomingCallId;
    public View incomingView;
    public View bubbleView;
    /**
     * Lets the avatar thread hand its result back to the main thread, where the views may be
     * changed.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        instanceCount++;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        // A missing intent or action, an explicit hide, or a lost draw-over-apps permission
        // removes both windows and stops the service before any extra is read.
        if (ACTION_HIDE.equals(action) || action == null || !Settings.canDrawOverlays(this)) {
            hideIncomingOverlay();
            hideBubble();
            stopSelf();
            return START_NOT_STICKY;
        }
        // Each show request replaces the previous call's fields, even when the views are not
        // rebuilt.
        callId = intent.getStringExtra("call_id");
        int chat = intent.getIntExtra("chat_id", -1);
        // For example, chat_id 42 stays 42, while a missing extra gives the default -1 and becomes
        // null.
        chatId = chat > 0 ? chat : null;
        withVideo = intent.getBooleanExtra("with_video", false);
        // Any other non-null action only updates the fields and leaves the windows as they are.
        if (ACTION_SHOW_INCOMING.equals(action)) {
            showIncomingOverlay(intent.getStringExtra("caller_name"), intent.getStringExtra("caller_id"),
                    intent.getStringExtra("caller_avatar_url"), intent.getStringExtra("call_data"));
        } else if (ACTION_SHOW_ONGOING.equals(action)) {
            // Going to the ongoing state removes the incoming card before the bubble is added.
            hideIncomingOverlay();
            showBubble();
        }
        return START_NOT_STICKY;
    }

    /**
     * A WRAP_CONTENT window drawn over other apps; FLAG_NOT_FOCUSABLE leaves key input and focus
     * with whatever is underneath.
     */
    private WindowManager.LayoutParams overlayParams(int gravity) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        return params;
    }

    public void showIncomingOverlay(String callerName, String callerId, String avatarUrl, String callData) {
        // Replaces a card that is already showing instead of stacking a second window.
        hideIncomingOverlay();
        // Captured now because a later intent may overwrite callId before a button is tapped or
        // the avatar arrives.
        String id = callId;
        String name = callerName != null ? callerName : "";
        LinearLayout view = new LinearLayout(this);
        view.setOrientation(LinearLayout.VERTICAL);
        ImageView avatarView = new ImageView(this);
        // Hidden until a bitmap arrives; the initials show in the meantime.
        avatarView.setVisibility(View.GONE);
        TextView initials = new TextView(this);
        // The first character of the name, upper-cased, or ? for an empty name; for example,
        // "anna" shows A.
        initials.setText(name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase());
        TextView title = new TextView(this);
        title.setText(name);
        Button answer = new Button(this);
        answer.setText(R.string.overlay_answer);
        // Passes -1 when there is no chat id, the same value used for a missing extra.
        answer.setOnClickListener(new AnswerCallClickListener(this, id, name, callerId, chatId != null ? chatId : -1, withVideo, callData));
        Button decline = new Button(this);
        decline.setText(R.string.overlay_decline);
        decline.setOnClickListener(new DeclineCallClickListener(this, id));
        view.addView(avatarView);
        view.addView(initials);
        view.addView(title);
        view.addView(answer);
        view.addView(decline);
        windowManager.addView(view, overlayParams(Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        incomingView = view;
        incomingCallId = id;
        // The avatar is fetched off the main thread and set only if this call is still shown.
        Context app = getApplicationContext();
        new Thread(() -> {
            // When the caller id is missing, the call id is used instead; String.valueOf turns a
            // null id into the text "null".
            Bitmap bitmap = avatar.AvatarLoader.INSTANCE.loadAvatar(app, avatarUrl, callerId != null ? callerId : String.valueOf(id), name);
            // Runs on the main thread with the id this card was built for and the views it should
            // fill.
            mainHandler.post(new AvatarLoader(this, id, bitmap, avatarView, initials));
        }, "overlay-avatar").start();
    }

    public void hideIncomingOverlay() {
        View view = incomingView;
        // The fields are cleared before removal, so a second call finds null and does not remove
        // the same view twice.
        incomingView = null;
        incomingCallId = null;
        if (view != null) {
            windowManager.removeView(view);
        }
    }

    public void showBubble() {
        // Removes any existing bubble first, so only one is ever attached.
        hideBubble();
        LinearLayout view = new LinearLayout(this);
        Button mute = new Button(this);
        mute.setText(R.string.overlay_mute);
        mute.setOnClickListener(new MuteClickListener(this));
        view.addView(mute);
        // Gravity END: the drag listener moves x against the finger.
        WindowManager.LayoutParams params = overlayParams(Gravity.TOP | Gravity.END);
        // The two int refs, two float refs and the boolean ref start at zero and false and give
        // the listener state that lasts between touch events.
        view.setOnTouchListener(new OverlayDragListener(new Ref.IntRef(), params, new Ref.IntRef(), new Ref.FloatRef(),
                new Ref.FloatRef(), new Ref.BooleanRef(), this, view));
        // The listener holds the same params object this window is added with.
        windowManager.addView(view, params);
        bubbleView = view;
    }

    public void hideBubble() {
        View view = bubbleView;
        bubbleView = null;
        if (view != null) {
            windowManager.removeView(view);
        }
    }

    @Override
    public void onDestroy() {
        // Both windows are removed here, so none stays attached after the service is gone.
        hideIncomingOverlay();
        hideBubble();
        instanceCount--;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; it is driven only by start intents.
        return null;
    }
}
