package app.audio2;

import android.content.Intent;
import android.view.View;

import com.callenix.app.CallOverlayService;
import com.callenix.app.notifications.actions.DeclineCallReceiver;

public final class DeclineCallClickListener implements View.OnClickListener {
    public final String callId;
    public final CallOverlayService service;

    public DeclineCallClickListener(CallOverlayService service, String callId) {
        this.service = service;
        this.callId = callId;
    }

    @Override
    public final void onClick(View v) {
        int count = CallOverlayService.instanceCount;
        CallOverlayService service = this.service;
        Intent intent = new Intent(service, DeclineCallReceiver.class);
        intent.setAction("com.callenix.app.ACTION_CALL_DECLINE");
        intent.putExtra("call_id", this.callId);
        service.sendBroadcast(intent);
        service.hideIncomingOverlay();
    }
}
