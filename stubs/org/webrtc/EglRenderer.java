// Stand-in for WebRTC's EglRenderer (WebRTC is not served): its renamed static hop that runs a task on the renderer.
package org.webrtc;

public class EglRenderer {
    public static void a(EglRenderer renderer, Runnable task) {
        if (task != null) task.run();
    }
}
