// Stand-in for the Flutter engine API class io.flutter.embedding.engine.dart.DartExecutor: no Dart VM runs;
// dartToPlatform/invokeFromDart play the Dart side, and what the app sends to Dart is kept in sentToDart.
package io.flutter.embedding.engine.dart;

import android.os.Looper;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class DartExecutor implements BinaryMessenger {
  /** What invokeFromDart returns when the platform side answers with an empty reply (notImplemented). */
  public static final Object NOT_IMPLEMENTED = new Object() {
    @Override public String toString() {
      return "NOT_IMPLEMENTED";
    }
  };

  /** A message the app sent to Dart; message is null for an end of stream. */
  public static final class Sent {
    public final String channel;
    public final ByteBuffer message;

    Sent(String channel, ByteBuffer message) {
      this.channel = channel;
      this.message = message;
    }
  }

  public final List<Sent> sentToDart = Collections.synchronizedList(new ArrayList<>());
  private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
  private final Map<String, ByteBuffer> dartReplies = new ConcurrentHashMap<>();

  public BinaryMessenger getBinaryMessenger() {
    return this;
  }

  @Override
  public void send(String channel, ByteBuffer message) {
    send(channel, message, null);
  }

  @Override
  public void send(String channel, ByteBuffer message, BinaryReply callback) {
    sentToDart.add(new Sent(channel, copy(message)));
    if (callback != null) callback.reply(copy(dartReplies.get(channel))); // none unless a Dart reply is set
  }

  /** Makes Dart answer the app's messages on the channel with this encoded reply. */
  public void setDartReply(String channel, ByteBuffer reply) {
    dartReplies.put(channel, reply);
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    if (handler == null) handlers.remove(channel);
    else handlers.put(channel, handler);
  }

  public List<String> getHandlerNames() {
    return new ArrayList<>(new TreeSet<>(handlers.keySet()));
  }

  public boolean hasHandler(String channel) {
    return handlers.containsKey(channel);
  }

  /** Delivers an encoded message from Dart to the channel's handler and returns its reply (null if none). */
  public ByteBuffer dartToPlatform(String channel, ByteBuffer message) {
    BinaryMessageHandler handler = handlers.get(channel);
    if (handler == null) return null;
    AtomicReference<ByteBuffer> reply = new AtomicReference<>();
    CountDownLatch replied = new CountDownLatch(1);
    try {
      handler.onMessage(copy(message), r -> {
        reply.set(copy(r));
        replied.countDown();
      });
    } catch (RuntimeException e) {
      System.err.println("DartExecutor: uncaught exception in the handler of " + channel);
      e.printStackTrace();
      return null;
    }
    Looper main = Looper.getMainLooper();
    if (main == null || !main.isCurrentThread()) {
      try {
        replied.await(5, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    return reply.get();
  }

  /** Invokes a method as Dart's MethodChannel does: the success value, FlutterException, or NOT_IMPLEMENTED. */
  public Object invokeFromDart(String channel, String method, Object arguments) {
    ByteBuffer reply = dartToPlatform(channel,
        StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)));
    if (reply == null || !reply.hasRemaining()) return NOT_IMPLEMENTED;
    return StandardMethodCodec.INSTANCE.decodeEnvelope(reply);
  }

  /** The events (success envelopes) the app sent to Dart on the channel, decoded, in order. */
  public List<Object> eventsOn(String channel) {
    List<Object> events = new ArrayList<>();
    synchronized (sentToDart) {
      for (Sent sent : sentToDart) {
        if (sent.channel.equals(channel) && sent.message != null && sent.message.limit() > 0
            && sent.message.get(0) == 0) {
          events.add(StandardMethodCodec.INSTANCE.decodeEnvelope(sent.message.duplicate()));
        }
      }
    }
    return events;
  }

  /**
   * A fresh buffer at position 0 holding the message: the data ends at the position when the
   * sender left it there (as the engine's codecs do), else at the limit.
   */
  private static ByteBuffer copy(ByteBuffer message) {
    if (message == null) return null;
    ByteBuffer source = message.duplicate();
    int end = source.position() > 0 ? source.position() : source.limit();
    source.limit(end);
    source.position(0);
    ByteBuffer copy = ByteBuffer.allocateDirect(end).order(ByteOrder.nativeOrder());
    copy.put(source);
    copy.flip();
    return copy;
  }
}
