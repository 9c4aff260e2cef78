/*
 * Shows CallOverlayService's incoming view and ongoing bubble through start commands, then presses
 * their buttons and touch listener and checks the broadcasts and activity starts they send. Child
 * indexes stand for particular buttons, so reordering the layout changes which button each test
 * presses. The last test runs AvatarLoader directly against throwaway views to see that it updates
 * them only for the call the service still shows.
 */
package app.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.audio2.AvatarLoader;

import com.callenix.app.CallOverlayService;
import com.callenix.app.notifications.actions.CallActions;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** The call overlay's buttons, tap and avatar. */
@RunWith(RobolectricTestRunner.class)
public class CallsOverlayTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Grants the draw-over-apps permission in the shadow settings before each test, so the
        // overlay can be shown.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Starts the overlay for one call with caller 42, chat 5 and video on. The action chooses
     * between the incoming view and the ongoing bubble.
     */
    private CallOverlayService show(String action, String callId) {
        Intent intent = new Intent(action).putExtra("call_id", callId).putExtra("caller_name", "Анна")
                .putExtra("caller_id", "42").putExtra("chat_id", 5).putExtra("with_video", true);
        return Robolectric.buildService(CallOverlayService.class, intent).create().startCommand(0, 1).get();
    }

    /**
     * Returns the latest broadcast the app sent, and fails with an index error if none was sent.
     */
    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void answerAndDeclineButtonsSendTheCallActions() {
        CallOverlayService service = show(CallOverlayService.ACTION_SHOW_INCOMING, "o-1");
        ViewGroup incoming = (ViewGroup) service.incomingView;
        // Child 3 answers and child 4 declines. Each broadcast carries the call id and chat 5, and
        // answering removes the incoming view.
        incoming.getChildAt(3).performClick();
        Intent answer = lastBroadcast();
        assertEquals(CallActions.ACTION_ANSWER, answer.getAction());
        assertEquals("o-1", answer.getStringExtra("call_id"));
        assertEquals(5, answer.getIntExtra("chat_id", 0));
        assertNull(service.incomingView);

        service = show(CallOverlayService.ACTION_SHOW_INCOMING, "o-2");
        ((ViewGroup) service.incomingView).getChildAt(4).performClick();
        Intent decline = lastBroadcast();
        assertEquals(CallActions.ACTION_DECLINE, decline.getAction());
        assertEquals("o-2", decline.getStringExtra("call_id"));
    }

    @Test
    public void bubbleMutesAndATapOpensTheCallScreen() {
        CallOverlayService service = show(CallOverlayService.ACTION_SHOW_ONGOING, " o-3 ");
        ViewGroup bubble = (ViewGroup) service.bubbleView;
        bubble.getChildAt(0).performClick();
        Intent mute = lastBroadcast();
        assertEquals(CallActions.ACTION_MUTE, mute.getAction());
        // The mute broadcast carries the trimmed id "o-3", while the call-screen intent below
        // keeps " o-3 " as given.
        assertEquals("o-3", mute.getStringExtra("call_id"));

        long now = SystemClock.uptimeMillis();
        View.OnTouchListener drag = shadowOf(bubble).getOnTouchListener();
        // A down at (10,10) followed 50 ms later by an up at (11,11) moves one pixel. The drag
        // listener takes that as a tap and starts the call screen with the call's id, chat and
        // video flag.
        drag.onTouch(bubble, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        drag.onTouch(bubble, MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 11, 11, 0));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CallActions.ACTION_OPEN_CALL_SCREEN, open.getAction());
        assertEquals(" o-3 ", open.getStringExtra("call_id"));
        assertEquals(5, open.getIntExtra("chat_id", 0));
        assertTrue(open.getBooleanExtra("with_video", false));
    }

    @Test
    public void avatarIsSetOnlyForTheCallStillShown() {
        CallOverlayService service = show(CallOverlayService.ACTION_SHOW_INCOMING, "o-4");
        ImageView avatar = new ImageView(context);
        avatar.setVisibility(View.GONE);
        TextView initials = new TextView(context);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // With "o-old" while "o-4" is shown, the avatar stays hidden. With "o-4" it becomes
        // visible and the initials are hidden.
        new AvatarLoader(service, "o-old", bitmap, avatar, initials).run();
        assertEquals(View.GONE, avatar.getVisibility());
        new AvatarLoader(service, "o-4", bitmap, avatar, initials).run();
        assertEquals(View.VISIBLE, avatar.getVisibility());
        assertEquals(View.GONE, initials.getVisibility());
        // Runs any work the service or loader left queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
