// Stand-in for the video_player plugin's pigeon error: a code, a message and details, as Dart receives them.
package playback;

public class PlayerException extends RuntimeException {
    public final String code;
    public final Object details;

    public PlayerException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
