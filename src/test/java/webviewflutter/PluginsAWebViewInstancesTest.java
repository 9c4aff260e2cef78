package webviewflutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.net.http.SslCertificate;
import android.webkit.PermissionRequest;

import com.callenix.app.MainActivity;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Webview host methods on instances the plugin handed Dart (a certificate, a permission request). */
@RunWith(RobolectricTestRunner.class)
public class PluginsAWebViewInstancesTest {

    private static List<?> call(DartExecutor dart, String method, Object... args) {
        ByteBuffer reply = dart.dartToPlatform(WebViewApiRegistrar.PREFIX + method,
                StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList(args)));
        return (List<?>) StandardMessageCodec.INSTANCE.decodeMessage(reply);
    }

    @Test
    public void certificateAndPermissionRequestMethodsActOnTheRealObjects() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        DartExecutor dart = controller.get().getFlutterEngine().getDartExecutor();
        WebViewApiRegistrar registrar = WebViewApiRegistrar.of(dart);

        Date notAfter = new Date(1893456000000L);
        SslCertificate certificate = new SslCertificate("example.test", "CN=Test CA, O=Example Test", new Date(0), notAfter);
        registrar.add(certificate, 20L);
        assertEquals(Collections.singletonList(1893456000000L), call(dart, "SslCertificate.getValidNotAfterMsSinceEpoch", 20L));
        long issuer = (Long) call(dart, "SslCertificate.getIssuedBy", 20L).get(0); // a native instance, sent as its identifier
        assertEquals("CN=Test CA, O=Example Test", ((SslCertificate.DName) registrar.instance(issuer)).getDName());
        assertEquals(Collections.singletonList("Example Test"), call(dart, "SslCertificateDName.getOName", issuer));

        boolean[] denied = {false};
        PermissionRequest request = new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse("https://127.0.0.1"); }
            @Override public String[] getResources() { return new String[] {PermissionRequest.RESOURCE_VIDEO_CAPTURE}; }
            @Override public void grant(String[] resources) { }
            @Override public void deny() { denied[0] = true; }
        };
        registrar.add(request, 21L);
        assertEquals(Collections.singletonList(null), call(dart, "PermissionRequest.deny", 21L));
        assertTrue(denied[0]);
        controller.pause().stop().destroy();
    }
}
