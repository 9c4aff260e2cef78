package app.audio2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenix.app.CallOverlayService;

public final class AvatarLoader implements Runnable {
    public final CallOverlayService service;
    public final Bitmap bitmap;
    public final ImageView imageView;
    public final String incomingCallId;
    public final TextView placeholder;

    public AvatarLoader(CallOverlayService service, String incomingCallId, Bitmap bitmap, ImageView imageView,
                        TextView placeholder) {
        this.service = service;
        this.incomingCallId = incomingCallId;
        this.bitmap = bitmap;
        this.imageView = imageView;
        this.placeholder = placeholder;
    }

    @Override
    public final void run() {
        CallOverlayService service = this.service;
        String callId = this.incomingCallId;
        Bitmap bitmap = this.bitmap;
        ImageView imageView = this.imageView;
        TextView placeholder = this.placeholder;
        if (!gi.i_2.a(service.incomingCallId, callId)) {
            return;
        }
        if (service.incomingView == null) {
            return;
        }
        Resources resources = service.getResources();
        // Circular drawable with a corner radius of half the smaller bitmap side
        t1.a_2 avatar = new t1.a_2(resources, bitmap);
        BitmapShader shader = avatar.e;
        Paint paint = avatar.d;
        avatar.k = true;
        avatar.j = true;
        int min = Math.min(avatar.m, avatar.l) / 2;
        avatar.g = min;
        paint.setShader(shader);
        avatar.invalidateSelf();
        imageView.setImageDrawable(avatar);
        imageView.setVisibility(0);
        if (placeholder != null) {
            placeholder.setVisibility(8);
        }
    }
}
