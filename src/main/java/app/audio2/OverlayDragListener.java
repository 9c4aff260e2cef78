package app.audio2;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.callenix.app.CallOverlayService;
import com.callenix.app.MainActivity;

public final class OverlayDragListener implements View.OnTouchListener {
    public final CallOverlayService service;
    public final View overlayView;
    public final gi.t_2 startX;
    public final gi.q_2 dragged;
    public final WindowManager.LayoutParams layoutParams;
    public final gi.t_2 startY;
    public final gi.s_2 touchX;
    public final gi.s_2 touchY;

    public OverlayDragListener(gi.t_2 startX, WindowManager.LayoutParams layoutParams, gi.t_2 startY,
                               gi.s_2 touchX, gi.s_2 touchY, gi.q_2 dragged,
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
        gi.t_2 startXState = this.startX;
        WindowManager.LayoutParams params = this.layoutParams;
        gi.t_2 startYState = this.startY;
        gi.s_2 touchXState = this.touchX;
        gi.s_2 touchYState = this.touchY;
        gi.q_2 dragFlag = this.dragged;
        switch (event.getActionMasked()) {
            case 0:
                startXState.a = params.x;
                startYState.a = params.y;
                touchXState.a = event.getRawX();
                touchYState.a = event.getRawY();
                dragFlag.a = false;
                return true;
            case 1:
                // A tap without dragging opens the call screen
                if (!dragFlag.a) {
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
                int dxInt = (int) (event.getRawX() - touchXState.a);
                int dyInt = (int) (event.getRawY() - touchYState.a);
                if (!dragFlag.a) {
                    if (Math.abs(dxInt) > 8 || Math.abs(dyInt) > 8) {
                        dragFlag.a = true;
                    }
                }
                int newX = startXState.a - dxInt;
                params.x = newX;
                int newY = startYState.a + dyInt;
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
