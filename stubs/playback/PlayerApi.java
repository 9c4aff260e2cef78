// Stand-in for the video_player plugin's pigeon host API.
package playback;

public interface PlayerApi {
}
