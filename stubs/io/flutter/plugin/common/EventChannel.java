// Stand-in for the Flutter engine API class io.flutter.plugin.common.EventChannel.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class EventChannel {
  private final BinaryMessenger messenger;
  private final String name;
  private final MethodCodec codec;

  public EventChannel(BinaryMessenger messenger, String name) {
    this(messenger, name, StandardMethodCodec.INSTANCE);
  }

  public EventChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
  }

  public void setStreamHandler(StreamHandler handler) {
    messenger.setMessageHandler(name, handler == null ? null : new StreamRequests(handler));
  }

  public interface StreamHandler {
    void onListen(Object arguments, EventSink events);
    void onCancel(Object arguments);
  }

  public interface EventSink {
    void success(Object event);
    void error(String errorCode, String errorMessage, Object errorDetails);
    void endOfStream();
  }

  /** Answers Dart's "listen" and "cancel" calls; events go to Dart on the same channel name. */
  private final class StreamRequests implements BinaryMessenger.BinaryMessageHandler {
    private final StreamHandler handler;
    private final AtomicReference<EventSink> activeSink = new AtomicReference<>();
    StreamRequests(StreamHandler handler) {
      this.handler = handler;
    }

    @Override
    public void onMessage(ByteBuffer message, BinaryMessenger.BinaryReply reply) {
      MethodCall call = codec.decodeMethodCall(message);
      if (call.method.equals("listen")) {
        EventSink sink = new Sink();
        // If onCancel throws here, the exception escapes this handler, whereas Flutter logs it and
        // still goes on with the new listen.
        if (activeSink.getAndSet(sink) != null) handler.onCancel(null);
        try {
          handler.onListen(call.arguments, sink);
          reply.reply(codec.encodeSuccessEnvelope(null));
        } catch (RuntimeException e) {
          activeSink.compareAndSet(sink, null);
          reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
        }
      } else if (call.method.equals("cancel")) {
        if (activeSink.getAndSet(null) == null) {
          reply.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null));
          return;
        }
        try {
          handler.onCancel(call.arguments);
          reply.reply(codec.encodeSuccessEnvelope(null));
        } catch (RuntimeException e) {
          reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
        }
      } else {
        reply.reply(null);
      }
    }

    private final class Sink implements EventSink {
      private final AtomicBoolean ended = new AtomicBoolean();

      private boolean live() {
        return !ended.get() && activeSink.get() == this;
      }

      @Override public void success(Object event) {
        if (live()) messenger.send(name, codec.encodeSuccessEnvelope(event));
      }

      @Override public void error(String errorCode, String errorMessage, Object errorDetails) {
        if (live()) messenger.send(name, codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
      }

      @Override public void endOfStream() {
        if (live() && !ended.getAndSet(true)) messenger.send(name, null);
      }
    }
  }
}
