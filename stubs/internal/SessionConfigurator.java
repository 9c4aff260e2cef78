// Plain stand-in for CameraX's capture-session configurator: the surfaces it holds.
package internal;

import java.util.ArrayList;
import java.util.List;

public class SessionConfigurator {
    public final List<camera.DeferrableSurface> surfaces = new ArrayList<>();
}
