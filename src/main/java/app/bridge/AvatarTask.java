package app.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import avatar.AvatarLoader;

/**
 * Downloads one avatar in the background, trying up to attempts times: the circle goes into the
 * memory and disk caches, and the key leaves the in-flight set either way.
 */
public final class AvatarTask implements Runnable {
    public final Context context;
    public final String url;
    public final String cacheKey;
    public final int attempts;

    public AvatarTask(Context context, String url, String cacheKey, int attempts) {
        this.context = context;
        this.url = url;
        this.cacheKey = cacheKey;
        this.attempts = attempts;
    }

    @Override
    public void run() {
        AvatarLoader loader = AvatarLoader.INSTANCE;
        try {
            String resolved = loader.resolveUrl(context, url);
            if (resolved == null) {
                return;
            }
            for (int attempt = 0; attempt < attempts; attempt++) {
                byte[] bytes = loader.downloadBytes(resolved);
                Bitmap decoded = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (decoded != null) {
                    Bitmap circle = loader.toCircle(decoded);
                    loader.getMemoryCache().put(cacheKey, circle);
                    loader.writeDiskCache(context, cacheKey, circle);
                    return;
                }
            }
            Log.w("AvatarLoader", "avatar not loaded: " + resolved);
        } finally {
            synchronized (loader.getInFlight()) {
                loader.getInFlight().remove(cacheKey);
            }
        }
    }
}
