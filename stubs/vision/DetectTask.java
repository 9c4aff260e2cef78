// Stand-in for ML Kit's detection callable (vision-common MobileVisionBase): runs the detector's
// task on one image.
package vision;

import input.InputImage;

import java.util.concurrent.Callable;

public final class DetectTask implements Callable {
    public final AbstractDetector detector;
    public final InputImage image;

    public DetectTask(AbstractDetector detector, InputImage image) {
        this.detector = detector;
        this.image = image;
    }

    @Override
    public Object call() throws Exception {
        return detector.task.detect(image);
    }
}
