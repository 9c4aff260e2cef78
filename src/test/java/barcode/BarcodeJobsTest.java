/*
 * Runs barcode detection end to end under Robolectric. Each test paints ZXing-encoded QR or EAN-13
 * patterns onto white bitmaps, or builds a camera-style byte frame. It builds a detector from
 * DetectorProvider with a CacheKey whose first argument selects formats as a bit mask, passes the
 * image to attach, and idles the main looper until the returned Task completes. Results come back
 * as ScreenLayout objects whose source, points and bounds are checked. Other tests cover the
 * latency aggregation fed through AggregateTask, the request log written by RequestTask, and the
 * zoom asked for when a code is small.
 */
package barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import app.codec.AggregateTask;
import app.codec.BarcodeDetectorImpl;
import app.codec.ConfigState;
import app.codec.ContainerType;
import app.codec.EncodingState;
import app.codec.EventType;
import app.codec.ModelOptions;
import app.codec.RecordBuilder;
import app.codec.SampleStore;
import app.common.ValueProvider;
import app.image.CacheKey;

import com.google.android.gms.tasks.Task;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import errors.MlKitException;

import input.InputImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import layout.ScreenLayout;

import mlkit.ExecutorProvider;
import mlkit.MlKitContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import support.Callback;

/**
 * Images scanned through DetectorProvider and BarcodeDetector;
 * then the aggregated latency log the detections feed.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeJobsTest {
    /**
     * Rebuilt before each test from a freshly initialized MlKitContext, so every test gets its own
     * provider.
     */
    private DetectorProvider provider;

    @Before
    public void setUp() {
        MlKitContext context = MlKitContext.initialize(RuntimeEnvironment.getApplication());
        provider = new DetectorProvider(new DetectorFactory(context), new ExecutorProvider(), context);
    }

    /**
     * Copies set bits as black and clear bits as white, with the matrix's top-left corner at
     * (left, top); the caller must leave room, since setPixel outside the bitmap throws.
     */
    private static void paint(Bitmap bitmap, BitMatrix matrix, int left, int top) {
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                bitmap.setPixel(left + x, top + y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
    }

    private static Bitmap blank(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    /**
     * Encodes at 160x160 with a quiet zone of 2 modules; painted at (40, 40) on a 240x240 bitmap
     * the code ends at 200, which is the bound the corner test checks.
     */
    private static BitMatrix qr(String text) throws Exception {
        return new QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 160, 160, Map.of(EncodeHintType.MARGIN, 2));
    }

    /**
     * Polls for up to 20 seconds, idling the main looper between checks so work posted there can
     * run; it fails the test instead of hanging when the task never completes.
     */
    private static Task await(Task task) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!task.isComplete() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue("detection finished", task.isComplete());
        return task;
    }

    /**
     * Rethrows the task's own exception so a failed detection fails the test with its cause; the
     * unchecked cast expects a successful task to hold a list of ScreenLayout.
     */
    private static List<ScreenLayout> scan(BarcodeDetector detector, Bitmap bitmap) throws Exception {
        Task task = await(detector.attach(InputImage.fromBitmap(bitmap, 0)));
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        return (List<ScreenLayout>) task.getResult();
    }

    /**
     * Sorting removes any dependence on the order the detector reports codes in: an EAN and a QR
     * reported either way round both become [32, 256].
     */
    private static List<Integer> formats(List<ScreenLayout> results) {
        List<Integer> formats = new ArrayList<>();
        for (ScreenLayout result : results) {
            formats.add(result.source.getFormat());
        }
        formats.sort(null);
        return formats;
    }

    @Test
    public void qrCodeAnswersItsValueFormatTypeAndCorners() throws Exception {
        BarcodeDetector detector = provider.createDetector(new CacheKey(256, null));
        Bitmap bitmap = blank(240, 240);
        paint(bitmap, qr("https://example.com/join?id=42"), 40, 40);

        List<ScreenLayout> results = scan(detector, bitmap);

        assertEquals(1, results.size());
        ScreenLayout barcode = results.get(0);
        assertEquals("https://example.com/join?id=42", barcode.source.getRawValue());
        assertEquals(256, barcode.source.getFormat());
        // The URL payload is expected to report value type 8 and carry a URL object with the same
        // text, while the plain-text payload below reports 7 and no URL object.
        assertEquals(8, barcode.source.getValueType());
        assertEquals("https://example.com/join?id=42", barcode.source.getUrl().value);
        assertEquals(4, barcode.points.length);
        Rect box = barcode.bounds;
        // The box must lie within the painted 40..200 square and be wider and taller than 60, so a
        // tiny or misplaced box fails.
        assertTrue(box.left >= 40 && box.right <= 200 && box.width() > 60 && box.height() > 60);

        // The same detector scans a second image, so one detector must serve several scans in
        // turn.
        Bitmap text = blank(240, 240);
        paint(text, qr("hello scanner"), 40, 40);
        ScreenLayout plain = scan(detector, text).get(0);
        assertEquals("hello scanner", plain.source.getRawValue());
        assertEquals(7, plain.source.getValueType());
        assertEquals(null, plain.source.getUrl());
    }

    @Test
    public void formatsOptionPicksWhichBarcodesAnswer() throws Exception {
        Bitmap bitmap = blank(480, 240);
        // The EAN-13 covers x 10..230 and the QR x 290..450, so the two codes do not overlap on
        // the 480-wide bitmap.
        BitMatrix ean = new EAN13Writer().encode("5901234123457", com.google.zxing.BarcodeFormat.EAN_13, 220, 120);
        paint(bitmap, ean, 10, 60);
        paint(bitmap, qr("both"), 290, 40);

        // 32 | 256 is 288; with both bits set both codes are answered, while 32 alone drops the QR
        // and keeps only the EAN-13.
        List<ScreenLayout> both = scan(provider.createDetector(new CacheKey(32 | 256, null)), bitmap);
        assertEquals(List.of(32, 256), formats(both));

        List<ScreenLayout> eanOnly = scan(provider.createDetector(new CacheKey(32, null)), bitmap);
        assertEquals(List.of(32), formats(eanOnly));
        assertEquals("5901234123457", eanOnly.get(0).source.getRawValue());
        assertEquals(4, eanOnly.get(0).points.length);
    }

    @Test
    public void smallImageAndClosedDetectorAnswerTheirErrors() throws Exception {
        BarcodeDetector detector = provider.createDetector(new CacheKey(0, null));

        // A 31-pixel-wide image fails with error code 3, and a call after close fails with code
        // 14, so each case answers its own code.
        Task small = await(detector.attach(InputImage.fromBitmap(blank(31, 200), 0)));
        assertEquals(3, ((MlKitException) small.getException()).code);

        // After close, attach still hands back a Task, which then completes with the failure
        // instead of throwing at once.
        detector.close();
        Task closed = await(detector.attach(InputImage.fromBitmap(blank(64, 64), 0)));
        assertEquals(14, ((MlKitException) closed.getException()).code);
    }

    @Test
    public void nv21CameraFrameIsScannedLikeABitmap() throws Exception {
        BarcodeDetector detector = provider.createDetector(new CacheKey(0, null));
        int width = 240;
        int height = 240;
        Bitmap bitmap = blank(width, height);
        paint(bitmap, qr("frame"), 40, 40);
        // The buffer holds width*height luma bytes followed by half as many chroma bytes:
        // 240*240*3/2 = 86400. Filling with 128 leaves the chroma neutral, and only the luma plane
        // is then set, 0 for black pixels and 255 for the rest.
        byte[] nv21 = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                nv21[y * width + x] = (byte) (bitmap.getPixel(x, y) == Color.BLACK ? 0 : 255);
            }
        }

        // Passes rotation 0 and format 17; the assertions expect the same single QR result a
        // bitmap of the same pixels gives.
        Task task = await(detector.attach(InputImage.fromByteArray(nv21, width, height, 0, 17)));

        List<ScreenLayout> results = (List<ScreenLayout>) task.getResult();
        assertEquals(1, results.size());
        assertEquals("frame", results.get(0).source.getRawValue());
        assertEquals(256, results.get(0).source.getFormat());
    }

    @Test
    public void aggregatedLatenciesAreSummarisedOncePerInterval() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The logger and engine are built directly, not through the provider, so the aggregation
        // path runs on its own with a fresh ConfigState.
        BarcodeDetectorImpl logger = new BarcodeDetectorImpl(context, new ValueProvider(context), new ModelOptions(context), "barcode-scanning");
        BarcodeDetectorEngine engine = new BarcodeDetectorEngine(MlKitContext.getInstance(), new CacheKey(0, null), null, logger);
        ConfigState state = new ConfigState(new EncodingState());
        EventType type = EventType.AGGREGATED_ON_DEVICE_BARCODE_DETECTION;

        // One 40 ms sample is expected to be logged at once: the loop waits for a logged request
        // to appear and for this event type's pending entry to be cleared, then checks a thin
        // record with total 1 and mean and max both 40.
        new AggregateTask(logger, type, state, 40L, new Callback(7, engine)).run();
        long end = System.currentTimeMillis() + 5000;
        while ((logger.options.last == null || logger.eventCounts.containsKey(type)) && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        RecordBuilder logged = logger.options.last.request;
        assertEquals(type, logged.key);
        assertEquals(ContainerType.TYPE_THIN, logged.type);
        assertEquals(Integer.valueOf(1), logged.histogram.total);
        assertEquals(Long.valueOf(40), logged.histogram.data.mean);
        assertEquals(Long.valueOf(40), logged.histogram.data.max);

        // A second sample of 50 in the same interval is not logged; the sleep gives any background
        // logging time to happen, then the count must still be 1 and the 50 must wait in the
        // SampleStore for this state.
        new AggregateTask(logger, type, state, 50L, new Callback(7, engine)).run();
        Thread.sleep(50);
        assertEquals(1, logger.options.count);
        assertEquals(List.of(50L), ((SampleStore) logger.eventCounts.get(type)).valuesOf(state));
    }

    @Test
    public void requestLogCarriesTheAppAndFallsBackToNaLabel() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        runtime.InstanceIdStore ids = new runtime.InstanceIdStore(context);
        app.encoding.DetectorGroup group = new app.encoding.DetectorGroup(context, new app.encoding.DetectorOptions(true));
        app.encoding.ModuleDetector host = new app.encoding.ModuleDetector(context, ids, group, "barcode-scanning");
        host.modulePathProvider.get();
        // The client info is built with an empty label, which the log is expected to record as NA.
        app.encoding.EncoderHost request = new app.encoding.EncoderHost(new core.Client(new app.encoding.ClientInfo("")));

        new app.encoding.RequestTask(host, request, null, "scan").run();

        // The first detector in the group captured the logged Registry, which must carry the
        // package name, the call key, the stored instance id, type code 10, module version -1 and
        // at least one locale.
        app.encoding.Registry logged = ((app.encoding.NativeBarcodeDetector) group.detectors.get(0)).logged.get(0);
        assertEquals("NA", logged.label);
        assertEquals(context.getPackageName(), logged.packageName);
        assertEquals("scan", logged.key);
        assertEquals(ids.getId(), logged.instanceId);
        assertEquals(Integer.valueOf(10), logged.typeCode);
        assertEquals(Integer.valueOf(-1), logged.moduleVersion);
        assertTrue(logged.locales.size() > 0);
        // With the options flag false the group holds no detectors, so there is nothing to capture
        // a log.
        assertTrue(new app.encoding.DetectorGroup(context, new app.encoding.DetectorOptions(false)).detectors.isEmpty());
    }

    @Test
    public void smallBarcodeAsksForZoomUpToTheOptionsMaximum() throws Exception {
        List<Float> zooms = new java.util.concurrent.CopyOnWriteArrayList<>();
        // ScaledSize takes the zoom callback and a maximum ratio of 3.0; ratios go into a
        // copy-on-write list because the callback may arrive on another thread while the test
        // polls it.
        BarcodeDetector detector = provider.createDetector(new CacheKey(256, new app.image.ScaledSize(ratio -> zooms.add(ratio), 3.0f)));
        Bitmap bitmap = blank(800, 800);
        // A 100x100 QR in an 800x800 image is small in the frame, so the detector asks for zoom,
        // and the single request is capped at the 3.0 maximum.
        paint(bitmap, new QRCodeWriter().encode("far away", com.google.zxing.BarcodeFormat.QR_CODE, 100, 100), 350, 350);

        assertEquals(1, scan(detector, bitmap).size());
        long end = System.currentTimeMillis() + 3000;
        while (zooms.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(List.of(3.0f), zooms);
        assertEquals(3.0f, detector.zoomController.zoomRatio, 0f);

        // Closing must move the zoom controller to state 4 and shut its executor down.
        detector.close();
        assertEquals(4, detector.zoomController.state);
        assertTrue(detector.zoomController.executor.isShutdown());
    }
}
