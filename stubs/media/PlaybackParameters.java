// Stand-in for a media library's playback parameters.
package media;

public class PlaybackParameters {
}
