// Stand-in for androidx.activity's PickVisualMedia contract in the shape the code calls (the served 1.9 lacks
// maxItems/defaultTab): the system photo picker intent for a request.
package app.mediacontract;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import app.pickrequest.MediaRequest;

public class MediaPicker {
    public final int maxItems;

    public MediaPicker(int maxItems) {
        this.maxItems = maxItems;
    }

    public Intent createIntent(Context context, MediaRequest request) {
        Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        if (request.mediaType instanceof ImageOnly) intent.setType("image/*");
        return intent;
    }

    public static class MediaType {
    }

    public static final class ImageAndVideo extends MediaType {
        public static final ImageAndVideo INSTANCE = new ImageAndVideo();
    }

    public static final class ImageOnly extends MediaType {
        public static final ImageOnly INSTANCE = new ImageOnly();
    }

    public static class Tab {
        public static final class First extends Tab {
            public static final First INSTANCE = new First();
        }
    }
}
