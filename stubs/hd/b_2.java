// Plain stand-in for an unnamed plugin's handler (obfuscated hd.b_2) holding Dart's pending reply.
package hd;

import io.flutter.plugin.common.MethodChannel;

public class b_2 {
    public MethodChannel.Result a;
}
