package app.bridge;

import android.util.Size;

import java.util.Comparator;

/** Stand-in for CameraX's size comparator (CameraX is served by no registry here): nearest area to the target first. */
public final class SizeComparator implements Comparator<Size> {
    private final int targetArea;

    public SizeComparator(int targetArea) {
        this.targetArea = targetArea;
    }

    @Override public int compare(Size a, Size b) {
        return Long.compare(Math.abs((long) a.getWidth() * a.getHeight() - targetArea),
                Math.abs((long) b.getWidth() * b.getHeight() - targetArea));
    }
}
