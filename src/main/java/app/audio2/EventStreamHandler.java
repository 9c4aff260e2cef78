package app.audio2;

import io.flutter.plugin.common.EventChannel;

public final class EventStreamHandler implements EventChannel.StreamHandler {
    public final AudioRouteManager router;

    public EventStreamHandler(AudioRouteManager router) {
        this.router = router;
    }

    @Override
    public final void onCancel(Object obj) {
        this.router.eventSink = null;
    }

    @Override
    public final void onListen(Object obj, EventChannel.EventSink eventSink) {
        AudioRouteManager manager = this.router;
        manager.eventSink = eventSink;
        manager.notifyDevicesChanged();
    }
}
