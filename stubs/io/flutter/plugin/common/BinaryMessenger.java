// Stand-in for the Flutter engine API class io.flutter.plugin.common.BinaryMessenger.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
  void send(String channel, ByteBuffer message);
  void send(String channel, ByteBuffer message, BinaryReply callback);
  void setMessageHandler(String channel, BinaryMessageHandler handler);

  /** The queue a handler's messages run on (the stand-in runs them on the sender's thread). */
  interface TaskQueue {}

  interface BinaryMessageHandler {
    void onMessage(ByteBuffer message, BinaryReply reply);
  }

  interface BinaryReply {
    void reply(ByteBuffer reply);
  }
}
