// Plain stand-in for mobile_scanner's method call handler (obfuscated ig.u_2): only what the app's merged
// lambdas use, the pending analyzeImage reply.
package ig;

import io.flutter.plugin.common.MethodChannel;

public class u_2 {
  public MethodChannel.Result h;
}
