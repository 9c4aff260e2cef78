package app.audio3;

import io.flutter.plugin.common.EventChannel;

/** Dart's listen on quic_audio_capture: captured frames go to the sink while it listens. */
public final class CaptureStreamHandler implements EventChannel.StreamHandler {
    public final NativeAudioBridge bridge;

    public CaptureStreamHandler(NativeAudioBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        bridge.setCaptureEventSink(events);
    }

    @Override
    public void onCancel(Object arguments) {
        bridge.setCaptureEventSink(null);
    }
}
