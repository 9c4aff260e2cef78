// Plain stand-in for flutter_image_compress's format table (obfuscated u7.a_2): the scaler registered per format key.
package u7;

import android.content.Context;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    public static final Map<Integer, Scaler> a = new HashMap<>();

    public interface Scaler {
        void b(Context context, String src, OutputStream out, int width, int height, int quality, int degree,
                boolean keepExif, int inSampleSize, int retries) throws Exception;
    }
}
