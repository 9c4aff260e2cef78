// Stand-in for the image_picker plugin (obfuscated l_2): its activity state (b: the activity, c: the delegate),
// its pigeon host API set up on the messenger and answered by the first commit's pigeon handler, and the routing of
// the activity's results; its codec reads Dart's options (type 129: [imageOptions], 130: [allowMultiple,
// usePhotoPicker, limit]).
package io.flutter.plugins.imagepicker;

import android.app.Activity;
import android.content.Intent;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.nio.ByteBuffer;
import java.util.List;

public class l_2 implements o_2.f_2 {
    public static final StandardMessageCodec CODEC = new StandardMessageCodec() {
        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            if (type == (byte) 129) {
                o_2.h_2 options = new o_2.h_2();
                options.a = ((List<?>) readValue(buffer)).get(0);
                return options;
            }
            if (type == (byte) 130) {
                List<?> fields = (List<?>) readValue(buffer);
                o_2.e_2 options = new o_2.e_2();
                options.a = (Boolean) fields.get(0);
                options.b = (Boolean) fields.get(1);
                options.c = fields.size() > 2 ? (Long) fields.get(2) : null;
                return options;
            }
            return super.readValueOfType(type, buffer);
        }
    };

    public ActivityState b;

    public static final class ActivityState {
        public Activity b;
        public final ImagePickerDelegate c;

        ActivityState(Activity activity) {
            b = activity;
            c = new ImagePickerDelegate(activity);
        }
    }

    public static l_2 register(BinaryMessenger messenger, Activity activity) {
        l_2 plugin = new l_2();
        plugin.b = new ActivityState(activity);
        new BasicMessageChannel<>(messenger, "dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickMedia", CODEC)
                .setMessageHandler(new unnamed.PigeonMessageHandler(13, plugin));
        return plugin;
    }

    public void onDetachedFromActivity() {
        b = null;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return b != null && b.c.onActivityResult(requestCode, resultCode, data);
    }
}
