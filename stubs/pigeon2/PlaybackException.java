// Stand-in for media3's checked playback exception.
package pigeon2;

public class PlaybackException extends Exception {
    public PlaybackException(String message) {
        super(message);
    }
}
