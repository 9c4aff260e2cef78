package app.codec;

/**
 * Logs one event off the caller's thread: stamps its kind on the record and hands it to the
 * logger's sink.
 */
public final class EventTask implements Runnable {
    public final BarcodeDetectorImpl logger;
    public final ByteEncoder event;
    public final EventType type;
    public final String libraryVersion;

    public EventTask(BarcodeDetectorImpl logger, ByteEncoder event, EventType type, String libraryVersion) {
        this.logger = logger;
        this.event = event;
        this.type = type;
        this.libraryVersion = libraryVersion;
    }

    @Override
    public void run() {
        event.request.key = type;
        logger.options.log(event);
    }
}
