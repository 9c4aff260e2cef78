package app.audio2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.callenix.app.CallOverlayService;

import kotlin.jvm.internal.Intrinsics;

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
        if (!Intrinsics.areEqual(service.incomingCallId, callId)) {
            return;
        }
        if (service.incomingView == null) {
            return;
        }
        Resources resources = service.getResources();
        // Circular drawable with a corner radius of half the smaller bitmap side
        RoundedBitmapDrawable avatar = RoundedBitmapDrawableFactory.create(resources, bitmap);
        avatar.setCircular(true);
        imageView.setImageDrawable(avatar);
        imageView.setVisibility(0);
        if (placeholder != null) {
            placeholder.setVisibility(8);
        }
    }
}
