// Stand-in for androidx.activity's PickMultipleVisualMedia contract: the photo picker intent allowing up to maxItems.
package app.mediacontract;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import app.pickrequest.MediaRequest;

public class MultiMediaPicker extends MediaPicker {
    /**
     * Takes any maxItems here, unlike androidx, which rejects values below 2.
     */
    public MultiMediaPicker(int maxItems) {
        super(maxItems);
    }

    @Override
    public Intent createIntent(Context context, MediaRequest request) {
        return super.createIntent(context, request).putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, Math.min(maxItems, request.maxItems));
    }

    public static final class Limits {
        public static int max() {
            return MediaStore.getPickImagesMaxLimit();
        }
    }
}
