// Stand-in for WebRTC's video file renderer (WebRTC is not served): its release step, which counts the latch down.
package org.webrtc;

import java.util.concurrent.CountDownLatch;

public class VideoFileRenderer {
    public boolean released;

    public static void c(VideoFileRenderer renderer, CountDownLatch latch) {
        renderer.released = true;
        latch.countDown();
    }
}
