// Stand-in for the image_picker plugin's delegate: the activity it starts the picker from, the one pending result,
// and the picker's answer (request code 2347) turned into the picked items' URIs.
package io.flutter.plugins.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class ImagePickerDelegate {
    public static final int REQUEST_CODE_PICK_MEDIA = 2347;
    public final Activity b;
    private r_2 pending;

    public ImagePickerDelegate(Activity activity) {
        b = activity;
    }

    /** Keeps the result until the picker answers; false while another pick is pending. */
    public synchronized boolean j(Object options, Object unused, r_2 result) {
        if (pending != null) return false;
        pending = result;
        return true;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_PICK_MEDIA) return false;
        r_2 result;
        synchronized (this) {
            result = pending;
            pending = null;
        }
        if (result == null) return true;
        List<String> picked = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) picked.add(clip.getItemAt(i).getUri().toString());
            } else if (data.getData() != null) {
                picked.add(data.getData().toString());
            }
        }
        result.success(picked);
        return true;
    }
}
