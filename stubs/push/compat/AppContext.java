// Stand-in for the MiPush SDK's holder of the application context.
package push.compat;

import android.content.Context;

public final class AppContext {
  public static Context context;
}
