/*
 * Drives the image_picker pickMedia pigeon channel on a real MainActivity engine and checks both
 * the intents it starts and the replies Dart gets. A pick's reply arrives only after the started
 * activity returns a result. The calls therefore run on a separate executor, while the test thread
 * polls the Robolectric shadow for the started intent and then delivers a result to it. The test
 * covers a multi-select photo-picker pick, a second call refused while one is pending, and a
 * content-chooser pick whose cancel answers an empty list. It also covers a call made after the
 * activity is destroyed, which starts nothing.
 */
package pluginsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.callenix.app.MainActivity;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The image_picker plugin's pickMedia starts the picker for result and answers Dart from it; no activity, no pick. */
@RunWith(RobolectricTestRunner.class)
public class PluginsAImagePickerTest {
    /**
     * This is the full pigeon channel name for pickMedia; PigeonCalls.call sends its arguments on
     * it and returns the reply as a list.
     */
    private static final String PICK = "dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickMedia";

    @Test
    public void pickMediaAnswersDartWithThePickedItems() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
        // The pick blocks until a result arrives, so it cannot run on the test thread, which must
        // stay free to deliver that result.
        ExecutorService dartThread = Executors.newSingleThreadExecutor();
        Future<List<?>> reply = dartThread.submit(() -> PigeonCalls.call(dart, PICK,
                new PigeonCalls.Custom(129, (Object) null), new PigeonCalls.Custom(130, true, true, 3L)));
        ShadowActivity shadow = shadowOf(activity);
        while (shadow.peekNextStartedActivityForResult() == null) Thread.sleep(10);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // Pinning the request code, the action and the limit of 3 checks that this option set took
        // the photo-picker path.
        assertEquals(2347, started.requestCode);
        assertEquals(MediaStore.ACTION_PICK_IMAGES, started.intent.getAction());
        assertEquals(3, started.intent.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0));

        // A second pick while one is open is refused.
        List<?> second = PigeonCalls.call(dart, PICK, new PigeonCalls.Custom(129, (Object) null), new PigeonCalls.Custom(130, false, false));
        // The refusal comes back at once on the test thread, as an error list whose first element
        // is the code.
        assertEquals("already_active", second.get(0));

        Intent data = new Intent();
        ClipData clip = ClipData.newRawUri("media", Uri.parse("content://media/picker/1"));
        clip.addItem(new ClipData.Item(Uri.parse("content://media/picker/2")));
        data.setClipData(clip);
        // The two clip items become two URI strings inside the outer reply list.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, data);
        assertEquals(Arrays.asList(Arrays.asList("content://media/picker/1", "content://media/picker/2")), reply.get());

        // Without the photo picker, the document chooser is asked for images and videos.
        reply = dartThread.submit(() -> PigeonCalls.call(dart, PICK,
                new PigeonCalls.Custom(129, (Object) null), new PigeonCalls.Custom(130, false, false)));
        while (shadow.peekNextStartedActivityForResult() == null) Thread.sleep(10);
        started = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        assertEquals("*/*", started.intent.getType());
        assertEquals(Arrays.asList("video/*", "image/*"), Arrays.asList(started.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)));
        // Because true is passed as the default, this check only passes if the intent explicitly
        // carries the extra set to false.
        assertEquals(false, started.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        shadow.receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick still answers success, with an empty list of items.
        assertEquals(Arrays.asList(Arrays.asList()), reply.get());
        dartThread.shutdown();

        // After destroy the plugin has no activity, so the call answers at once with an error and
        // no intent is started.
        controller.pause().stop().destroy();
        List<?> noActivity = PigeonCalls.call(dart, PICK, new PigeonCalls.Custom(129, (Object) null), new PigeonCalls.Custom(130, false, true));
        assertEquals("no_activity", noActivity.get(0));
        assertTrue(shadow.peekNextStartedActivityForResult() == null);
    }
}
