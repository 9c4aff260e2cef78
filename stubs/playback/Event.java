// Plain stand-in for media3's playback event.
package playback;

public class Event {
}
