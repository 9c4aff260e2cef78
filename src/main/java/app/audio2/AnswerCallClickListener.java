package app.audio2;

import android.content.Intent;
import android.view.View;

import com.callenix.app.CallOverlayService;
import com.callenix.app.notifications.actions.AnswerCallReceiver;

public final class AnswerCallClickListener implements View.OnClickListener {
    public final String callId;
    public final String callerName;
    public final boolean withVideo;
    public final int chatId;
    public final String callerId;
    public final String callData;
    public final CallOverlayService service;

    public AnswerCallClickListener(CallOverlayService service, String callId, String callerName, String callerId, int chatId,
                                   boolean withVideo, String callData) {
        this.service = service;
        this.callId = callId;
        this.callerName = callerName;
        this.withVideo = withVideo;
        this.chatId = chatId;
        this.callerId = callerId;
        this.callData = callData;
    }

    @Override
    public final void onClick(View v) {
        int count = CallOverlayService.instanceCount;
        CallOverlayService service = this.service;
        Intent intent = new Intent(service, AnswerCallReceiver.class);
        intent.setAction("com.callenix.app.ACTION_CALL_ANSWER");
        intent.putExtra("call_id", this.callId);
        intent.putExtra("caller_name", this.callerName);
        intent.putExtra("caller_id", this.callerId);
        intent.putExtra("chat_id", this.chatId);
        intent.putExtra("with_video", this.withVideo);
        intent.putExtra("call_data", this.callData);
        service.sendBroadcast(intent);
        service.hideIncomingOverlay();
    }
}
