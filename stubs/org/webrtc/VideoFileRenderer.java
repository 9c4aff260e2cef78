// Stand-in for flutter_webrtc's VideoFileRenderer: its release body (#4).
package org.webrtc;

public class VideoFileRenderer {
    public boolean released;

    public static void b(VideoFileRenderer renderer) {
        renderer.released = true;
    }
}
