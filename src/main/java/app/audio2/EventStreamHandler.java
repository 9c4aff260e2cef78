package app.audio2;

public final class EventStreamHandler implements ah.d_2.c_2 {
    public final AudioRouteManager router;

    public EventStreamHandler(AudioRouteManager router) {
        this.router = router;
    }

    @Override
    public final void onCancel(Object obj) {
        this.router.eventSink = null;
    }

    @Override
    public final void onListen(Object obj, ah.d_2.a_2 eventSink) {
        AudioRouteManager manager = this.router;
        manager.eventSink = (ah.d_2.b_2.a_2) eventSink;
        manager.notifyDevicesChanged();
    }
}
