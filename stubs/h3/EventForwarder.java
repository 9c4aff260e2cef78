// Plain stand-in for a video player plugin's event forwarder (obfuscated h3): only what the app's merged runnable reads.
package h3;

import pigeon2.PlayerHost;

public class EventForwarder {
  public PlayerHost.Callback callback;
}
