// Stand-in for flutter_webrtc's EglThread: the release it runs on its handler thread (#4).
package org.webrtc;

public class EglThread {
    public boolean released;

    public static void releaseInternal(EglThread thread) {
        thread.released = true;
    }
}
