package events;

/** Told by the audio switch when its devices change; the switch is handed one by its caller. */
public interface DeviceChangeListener {
}
