/*
 * Tests camera helpers by running them directly: resolvers and tasks handed to
 * CallbackToFutureAdapter.getFuture, capture and image callbacks, an image reader dispatcher, byte
 * and file utilities, tree merging and video size bucketing. The nested Capture class gives a test
 * a future together with the completer that settles it, so either end can be driven or checked.
 * Apart from the temporary folder rule, which JUnit recreates for each test, no state links the
 * tests.
 */
package media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.util.Size;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.bridge.SoundChannelConfig;
import app.bridge.VideoQuality;
import app.bridge.VideoSizeBuckets;
import app.media.CallbackTask;
import app.media.CancellationRequest;
import app.media.ImageAvailableDispatcher;
import app.media.ImageCaptureCallback;
import app.media.ImageCloser;
import app.media.ImageUtils;
import app.media.StatusResolver;
import app.media.SurfaceResolver;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Camera image helpers convert and release images as their bodies say. */
@RunWith(RobolectricTestRunner.class)
public class MediaInternalsCameraTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void resolversPublishTheCompleterAndTagTheFuture() throws Exception {
        AtomicReference<CallbackToFutureAdapter.Completer<Object>> ref = new AtomicReference<>();
        ListenableFuture<Object> surface = CallbackToFutureAdapter.getFuture(new SurfaceResolver(ref, "cam"));
        // The tag a resolver returns shows up in the future's toString, which is how the
        // cam-Surface and cam-status names are checked. The same ref is reused, and each resolver
        // places its own completer in it.
        assertTrue(surface.toString(), surface.toString().contains("cam-Surface"));
        ref.get().set("s");
        assertEquals("s", surface.get());

        ListenableFuture<Object> status = CallbackToFutureAdapter.getFuture(new StatusResolver(ref, "cam"));
        assertTrue(status.toString(), status.toString().contains("cam-status"));
        ref.get().set(7);
        assertEquals(7, status.get());
    }

    /**
     * getFuture calls the lambda before returning, so completer is set by the time future is
     * assigned; completer has no initializer, so nothing resets it afterwards.
     */
    private static final class Capture {
        CallbackToFutureAdapter.Completer<Object> completer;
        final ListenableFuture<Object> future = CallbackToFutureAdapter.getFuture(c -> {
            completer = c;
            return "capture";
        });
    }

    @Test
    public void captureCallbackForwardsTheSurfaceFutureToTheCompleter() throws Exception {
        Capture deferred = new Capture();
        Capture target = new Capture();
        // The target completes with whatever the deferred future later receives, here frame.
        new ImageCaptureCallback(deferred.future, target.completer, "Capture").a(null);
        deferred.completer.set("frame");
        assertEquals("frame", target.future.get());

        Capture cancelled = new Capture();
        // A CancellationException leads to a failure whose message is the tag followed by
        // cancelled., while the IllegalStateException below leaves the target completed with null.
        new ImageCaptureCallback(deferred.future, cancelled.completer, "Capture").c(new CancellationException());
        try {
            cancelled.future.get();
            fail();
        } catch (ExecutionException e) {
            assertEquals("Capture cancelled.", e.getCause().getMessage());
        }

        Capture failed = new Capture();
        new ImageCaptureCallback(deferred.future, failed.completer, "Capture").c(new IllegalStateException());
        assertNull(failed.future.get());
    }

    @Test
    public void imageCloserClosesOnlyTheImageToClose() throws Exception {
        int[] closed = new int[2];
        new ImageCloser(() -> closed[0]++, () -> closed[1]++).c(null);
        // Of the two close actions only the second ran, which gives {0, 1}.
        assertArrayEquals(new int[] {0, 1}, closed);
    }

    @Test
    public void imageInfoFillsExifOrientationFromItsRotation() {
        l0.h_2.b_2 exif = new l0.h_2.b_2();
        c0.f_2 info = new c0.f_2(90, new Matrix());
        info.b(exif);
        // 6 is the EXIF orientation value for a 90-degree clockwise rotation, matching the 90
        // given to the constructor.
        assertEquals(6, exif.orientation);
        assertEquals(90, info.c());
    }

    @Test
    public void imageReaderDispatchesAvailabilityUntilItsListenerIsCleared() {
        c0.b_2 reader = ImageUtils.createImageReader(16, 8, ImageFormat.YUV_420_888, 2);
        assertEquals(16, reader.a.getWidth());
        List<androidx.camera.core.b_2> seen = new ArrayList<>();
        ImageAvailableDispatcher dispatcher = new ImageAvailableDispatcher(reader, Runnable::run, seen::add);
        dispatcher.onImageAvailable(reader.a);
        reader.c = true;
        dispatcher.onImageAvailable(reader.a);
        // Only the first callback reached seen, because the second came after reader.c was set to
        // true; the recorded entry is the reader itself.
        assertEquals(1, seen.size());
        assertSame(reader, seen.get(0));
    }

    @Test
    public void byteAndFileHelpers() throws Exception {
        // Empty arrays add nothing to a concatenation. XOR works byte by byte, 1 ^ 2 = 3 and 5 ^ 5
        // = 0, and arrays of different lengths are rejected.
        assertArrayEquals(new byte[] {1, 2, 3}, ImageUtils.concatArrays(new byte[] {1}, new byte[0], new byte[] {2, 3}));
        assertArrayEquals(new byte[] {3, 0}, ImageUtils.xorBytes(new byte[] {1, 5}, new byte[] {2, 5}));
        try {
            ImageUtils.xorBytes(new byte[1], new byte[2]);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // A 20000-byte stream with a non-zero last byte shows that the whole input, tail included,
        // is returned.
        byte[] big = new byte[20000];
        big[19999] = 9;
        assertArrayEquals(big, ImageUtils.readAllBytes(new ByteArrayInputStream(big)));

        File target = new File(tmp.getRoot(), "a/b/out.jpg");
        // Both missing parent folders, a and b, are created for the target path.
        ImageUtils.ensureParentDirectory(target.getPath());
        assertTrue(target.getParentFile().isDirectory());
    }

    @Test
    public void mergeTreesJoinsTheTreesOfTheLanguageCodes() {
        g5.f_2 en = new g5.f_2();
        g5.f_2 de = new g5.f_2();
        Map<String, g5.f_2> trees = new HashMap<>();
        trees.put("en", en);
        trees.put("de", de);
        // With no existing tree, a single code returns that language's tree itself rather than a
        // new one.
        assertSame(en, ImageUtils.mergeTrees(null, new String[] {"en"}, trees));
        g5.f_2 merged = ImageUtils.mergeTrees(null, new String[] {"en", "de"}, trees);
        // Two codes yield a tree whose b lists en then de in the order given, and a tree passed in
        // is returned with de added to it.
        assertEquals(List.of(en, de), merged.b);
        g5.f_2 existing = new g5.f_2();
        assertSame(existing, ImageUtils.mergeTrees(existing, new String[] {"de"}, trees));
        assertEquals(List.of(de), existing.b);
    }

    @Test
    public void videoSizesAreBucketedByQualityAndRatioNearestFirst() {
        HashMap<VideoQuality, Size> given = new HashMap<>();
        given.put(VideoQuality.FHD, new Size(1920, 1080));
        VideoSizeBuckets table = new VideoSizeBuckets(List.of(new Size(1920, 1088), new Size(1440, 1080), new Size(1920, 1080),
                new Size(3840, 2160), new Size(200, 150), new Size(1080, 1080)), given);
        // 1920x1080 and 1920x1088 share a bucket, with the given FHD size first. 1440x1080 goes to
        // another key, the key with -1 holds only the given size, and 3840x2160 goes under UHD. No
        // SD bucket receives 200x150.
        assertEquals(List.of(new Size(1920, 1080), new Size(1920, 1088)), table.buckets.get(new SoundChannelConfig(VideoQuality.FHD, 1)));
        assertEquals(List.of(new Size(1440, 1080)), table.buckets.get(new SoundChannelConfig(VideoQuality.FHD, 0)));
        assertEquals(List.of(new Size(1920, 1080)), table.buckets.get(new SoundChannelConfig(VideoQuality.FHD, -1)));
        assertEquals(List.of(new Size(3840, 2160)), table.buckets.get(new SoundChannelConfig(VideoQuality.UHD, 1)));
        assertTrue(table.buckets.get(new SoundChannelConfig(VideoQuality.SD, 0)).isEmpty());
    }

    @Test
    public void callbackTaskResolvesSurfaceRecreationZoomAndTimeout() throws Exception {
        AtomicReference<CallbackToFutureAdapter.Completer<Object>> ref = new AtomicReference<>();
        CancellationRequest request = new CancellationRequest(null);
        ListenableFuture<Object> recreated = CallbackToFutureAdapter.getFuture(new CallbackTask(0, request, ref));
        // The tag includes the request's hash code, which ties the future to that request.
        assertTrue(recreated.toString().contains("SurfaceRequest-surface-recreation(" + request.hashCode() + ")"));
        ref.get().set("surface");
        assertEquals("surface", recreated.get());

        List<Runnable> queued = new ArrayList<>();
        control.RunnableTask zoom = new control.RunnableTask(queued::add);
        ListenableFuture<Object> zoomed = CallbackToFutureAdapter.getFuture(new CallbackTask(1, zoom, new usecase.ZoomRequest(2.5f)));
        assertTrue(zoomed.toString().contains("setZoomRatio"));
        // The zoom future stays pending until the queued runnable runs, and that run also sets
        // zoomRatio to 2.5.
        assertTrue(!zoomed.isDone());
        queued.get(0).run();
        assertTrue(zoomed.isDone());
        assertEquals(2.5f, zoom.zoomRatio, 0f);

        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        try {
            Capture computation = new Capture();
            ListenableFuture<?> timed = new CallbackTask(0, new control.Timing.Config(scheduler), computation.future).apply(null);
            // The timed future takes the computation's result once it completes; shutdownNow in
            // finally keeps the scheduler thread from outliving the test.
            computation.completer.set("done");
            assertEquals("done", timed.get());
        } finally {
            scheduler.shutdownNow();
        }
    }
}
