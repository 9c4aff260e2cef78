// Plain stand-in for a CameraX use-case group (obfuscated f0): only what the app's merged runnable reads.
package f0;

import java.util.ArrayList;
import java.util.List;

public class SelectionGroup {
  public final List<Object> items = new ArrayList<>();
}
