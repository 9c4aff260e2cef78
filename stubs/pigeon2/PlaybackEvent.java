// Plain stand-in for a video player plugin's playback event: only what the app's merged runnable uses.
package pigeon2;

public class PlaybackEvent {
}
