// Stand-in for the video_player plugin's pigeon error.
package playback;

public class PlayerException extends RuntimeException {
    public PlayerException(String message) {
        super(message);
    }
}
