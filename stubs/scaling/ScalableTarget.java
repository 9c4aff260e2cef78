// Stand-in for a capture target that can be zoomed: it keeps the scale last set.
package scaling;

import targets.Target;

public class ScalableTarget implements Target {
    public volatile float scale = 1.0f;

    public void setScale(float scale) {
        this.scale = scale;
    }
}
