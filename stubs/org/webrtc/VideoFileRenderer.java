// Stand-in for WebRTC's video file renderer (WebRTC is not served): its release steps, which mark it released (and
// count the latch down).
package org.webrtc;

import java.util.concurrent.CountDownLatch;

public class VideoFileRenderer {
    public boolean released;

    public static void b(VideoFileRenderer renderer) {
        renderer.released = true;
    }

    public static void c(VideoFileRenderer renderer, CountDownLatch latch) {
        renderer.released = true;
        latch.countDown();
    }

    public int framesRendered;

    /** The renamed hop that renders one frame into the file. */
    public static void a(VideoFileRenderer renderer, VideoFrame frame) {
        renderer.framesRendered++;
    }
}
