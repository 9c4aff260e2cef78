package app.audio2;

import android.content.Intent;
import android.view.View;

import com.callenix.app.CallOverlayService;
import com.callenix.app.notifications.actions.CallActionReceiver;

import kotlin.text.StringsKt;

public final class MuteClickListener implements View.OnClickListener {
    public final CallOverlayService service;

    public MuteClickListener(CallOverlayService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View v) {
        CallOverlayService service = this.service;
        String callId = service.callId;
        if (callId == null) {
            return;
        }
        String trimmed = StringsKt.trim(callId).toString();
        if (trimmed.length() == 0) {
            return;
        }
        Intent intent = new Intent(service, CallActionReceiver.class);
        intent.setAction("com.callenix.app.ACTION_CALL_MUTE");
        intent.putExtra("call_id", trimmed);
        service.sendBroadcast(intent);
    }
}
