package selection;

/** Picks the device an audio switch prefers; the switch is handed one by its caller. */
public interface AudioDeviceSelector {
}
