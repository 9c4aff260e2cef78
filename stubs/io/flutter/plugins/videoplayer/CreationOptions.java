// Stand-in for the video_player plugin's pigeon creation options: the source and its format hint and headers.
package io.flutter.plugins.videoplayer;

import java.util.Map;

public final class CreationOptions {
    public String uri;
    public String formatHint;
    public Map<String, String> httpHeaders;
}
