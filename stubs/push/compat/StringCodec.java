// Stand-in for the MiPush SDK's string decoder: this one decodes nothing and hands back the bytes of the
// text as given.
package push.compat;

import java.nio.charset.StandardCharsets;

public final class StringCodec {
  public static byte[] decode(String text) {
    return text.getBytes(StandardCharsets.UTF_8);
  }
}
