/*
 * Serves a 200x120 red PNG from a local HTTP server and asks AvatarLoader for it. The first answer
 * must be a 96-pixel-wide bitmap returned at once, before any download ends. The test then polls
 * the loader's in-flight collection until it empties and asks twice more. It expects a new bitmap,
 * then that same bitmap again, with exactly one HTTP request and exactly one non-empty file in the
 * disk cache directory.
 */
package avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AvatarLoader: a placeholder at once, then the downloaded circle from the cache. */
@RunWith(RobolectricTestRunner.class)
public class AvatarLoaderJobTest {

    @Test
    public void answersPlaceholderThenTheDownloadedAvatarFromCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap source = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back when the URL is built; the
        // counter records each fetch of the image.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
            Bitmap first = AvatarLoader.INSTANCE.loadAvatar(context, url, "user-1", "Ann Lee");
            assertEquals(96, first.getWidth());
            // Polls for up to five seconds, reading the in-flight collection under its own
            // monitor; an empty collection means the background download has finished.
            long end = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < end) {
                synchronized (AvatarLoader.INSTANCE.getInFlight()) {
                    if (AvatarLoader.INSTANCE.getInFlight().isEmpty()) break;
                }
                Thread.sleep(10);
            }
            Bitmap cached = AvatarLoader.INSTANCE.loadAvatar(context, url, "user-1", "Ann Lee");
            // The first answer came before the download, so the cached answer must be a different
            // object, and a repeat request must return that very object.
            assertNotSame(first, cached);
            assertSame(cached, AvatarLoader.INSTANCE.loadAvatar(context, url, "user-1", "Ann Lee"));
            assertEquals(96, cached.getWidth());
            // A single request shows the later loads came from the cache rather than from new
            // downloads.
            assertEquals(1, requests.get());
            File[] onDisk = AvatarLoader.INSTANCE.getDiskCacheDir(context).listFiles();
            assertEquals(1, onDisk.length);
            assertTrue(onDisk[0].length() > 0);
        } finally {
            server.stop(0);
        }
    }
}
