// Stand-in for ML Kit's frame tracker (vision-common): counts the frames a detector was given and
// keeps the last one's size.
package vision;

import input.InputImage;

public final class FrameTracker {
    public long frames;
    public int lastWidth;
    public int lastHeight;

    public synchronized void track(InputImage image) {
        frames++;
        lastWidth = image.width;
        lastHeight = image.height;
    }
}
