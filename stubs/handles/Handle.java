// Stand-in for the camera library's handle on the running capture session.
package handles;

import targets.Target;

public final class Handle {
    private final Target target;

    public Handle(Target target) {
        this.target = target;
    }

    /**
     * The target requests go to now, or null when there is none.
     */
    public Target current() {
        return target;
    }
}
