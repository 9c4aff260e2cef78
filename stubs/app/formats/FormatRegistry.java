// Stand-in for the flutter_image_compress plugin's format handlers (0 JPEG, 1 PNG, 3 WEBP): decode, scale down to the target size, rotate and compress with android.graphics.
package app.formats;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public final class FormatRegistry {
    public static final Map<Integer, Handler> handlers = new HashMap<>();

    static {
        // There is no handler for format 2, which is HEIC in the plugin, so looking up 2 gives
        // null.
        handlers.put(0, new Handler(Bitmap.CompressFormat.JPEG));
        handlers.put(1, new Handler(Bitmap.CompressFormat.PNG));
        handlers.put(3, new Handler(Bitmap.CompressFormat.WEBP));
    }

    private FormatRegistry() {
    }

    public static final class Handler {
        private final Bitmap.CompressFormat format;

        Handler(Bitmap.CompressFormat format) {
            this.format = format;
        }

        /**
         * keepExif and context are ignored here, while the plugin copies the EXIF data into JPEG
         * output when keepExif is set.
         */
        public void compress(Context context, byte[] bytes, OutputStream out, int minWidth, int minHeight, int quality,
                int rotate, boolean keepExif, int inSampleSize) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = Math.max(1, inSampleSize);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            float scale = Math.min(1f, Math.max((float) minWidth / bitmap.getWidth(), (float) minHeight / bitmap.getHeight()));
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(rotate);
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true).compress(format, quality, out);
        }
    }
}
