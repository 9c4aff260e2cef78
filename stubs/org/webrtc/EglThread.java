// Stand-in for flutter_webrtc's EglThread: the release it runs on its handler thread.
package org.webrtc;

public class EglThread {
    public boolean released;

    public static void releaseInternal(EglThread thread) {
        thread.released = true;
    }

    /** Asked before a thread is released: true lets the release go ahead. */
    public interface ReleaseMonitor {
        boolean onRelease(EglThread thread);
    }

    /** The default monitor's answer: the release goes ahead. */
    public static boolean b(EglThread thread) {
        return true;
    }
}
