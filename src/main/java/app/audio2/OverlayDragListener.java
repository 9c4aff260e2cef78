package app.audio2;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.callenix.app.CallOverlayService;
import com.callenix.app.MainActivity;

import kotlin.jvm.internal.Ref;

public final class OverlayDragListener implements View.OnTouchListener {
    public final CallOverlayService service;
    public final View overlayView;
    public final Ref.IntRef startX;
    public final Ref.BooleanRef dragged;
    public final WindowManager.LayoutParams layoutParams;
    public final Ref.IntRef startY;
    public final Ref.FloatRef touchX;
    public final Ref.FloatRef touchY;

    public OverlayDragListener(Ref.IntRef startX, WindowManager.LayoutParams layoutParams, Ref.IntRef startY,
                               Ref.FloatRef touchX, Ref.FloatRef touchY, Ref.BooleanRef dragged,
                               CallOverlayService service, View overlayView) {
        this.startX = startX;
        this.layoutParams = layoutParams;
        this.startY = startY;
        this.touchX = touchX;
        this.touchY = touchY;
        this.dragged = dragged;
        this.service = service;
        this.overlayView = overlayView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int count = CallOverlayService.instanceCount;
        Ref.IntRef startXState = this.startX;
        WindowManager.LayoutParams params = this.layoutParams;
        Ref.IntRef startYState = this.startY;
        Ref.FloatRef touchXState = this.touchX;
        Ref.FloatRef touchYState = this.touchY;
        Ref.BooleanRef dragFlag = this.dragged;
        switch (event.getActionMasked()) {
            case 0:
                startXState.element = params.x;
                startYState.element = params.y;
                touchXState.element = event.getRawX();
                touchYState.element = event.getRawY();
                dragFlag.element = false;
                return true;
            case 1:
                // A tap without dragging opens the call screen
                if (!dragFlag.element) {
                    CallOverlayService service = this.service;
                    Intent openIntent = new Intent(service, MainActivity.class);
                    openIntent.setAction("com.callenix.app.ACTION_OPEN_CALL_SCREEN");
                    openIntent.addFlags(268435456);
                    openIntent.addFlags(536870912);
                    openIntent.addFlags(131072);
                    String callId = service.callId;
                    if (callId != null) {
                        openIntent.putExtra("call_id", callId);
                    }
                    Integer chatId = service.chatId;
                    openIntent.putExtra("chat_id", chatId != null ? chatId.intValue() : -1);
                    openIntent.putExtra("with_video", service.withVideo);
                    service.startActivity(openIntent);
                }
                return true;
            case 2:
                int dxInt = (int) (event.getRawX() - touchXState.element);
                int dyInt = (int) (event.getRawY() - touchYState.element);
                if (!dragFlag.element) {
                    if (Math.abs(dxInt) > 8 || Math.abs(dyInt) > 8) {
                        dragFlag.element = true;
                    }
                }
                int newX = startXState.element - dxInt;
                params.x = newX;
                int newY = startYState.element + dyInt;
                params.y = newY;
                WindowManager windowManager = this.service.windowManager;
                if (windowManager != null) {
                    windowManager.updateViewLayout(this.overlayView, params);
                }
                return true;
            case 3:
                return true;
            default:
                return false;
        }
    }
}
