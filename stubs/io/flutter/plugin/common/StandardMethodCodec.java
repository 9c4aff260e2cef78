// Stand-in for the Flutter engine API class io.flutter.plugin.common.StandardMethodCodec.
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StandardMethodCodec implements MethodCodec {
  public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);

  private final StandardMessageCodec messageCodec;

  public StandardMethodCodec(StandardMessageCodec messageCodec) {
    this.messageCodec = messageCodec;
  }

  private ByteBuffer encode(int flag, Object... values) {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    if (flag >= 0) stream.write(flag);
    for (Object value : values) messageCodec.writeValue(stream, value);
    return StandardMessageCodec.toBuffer(stream);
  }

  @Override
  public ByteBuffer encodeMethodCall(MethodCall methodCall) {
    return encode(-1, methodCall.method, methodCall.arguments);
  }

  @Override
  public MethodCall decodeMethodCall(ByteBuffer methodCall) {
    methodCall.order(ByteOrder.nativeOrder());
    Object method = messageCodec.readValue(methodCall);
    Object arguments = messageCodec.readValue(methodCall);
    if (method instanceof String && !methodCall.hasRemaining()) return new MethodCall((String) method, arguments);
    throw new IllegalArgumentException("Method call corrupted");
  }

  @Override
  public ByteBuffer encodeSuccessEnvelope(Object result) {
    return encode(0, result);
  }

  @Override
  public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
    // The error details are written as given, so a Throwable makes writeValue throw
    // IllegalArgumentException. Flutter's StandardMethodCodec writes the Throwable's stack trace
    // string in its place, and the stack trace variant below differs from it in the same way.
    return encode(1, errorCode, errorMessage, errorDetails);
  }

  @Override
  public ByteBuffer encodeErrorEnvelopeWithStacktrace(
      String errorCode, String errorMessage, Object errorDetails, String errorStacktrace) {
    return encode(1, errorCode, errorMessage, errorDetails, errorStacktrace);
  }

  @Override
  public Object decodeEnvelope(ByteBuffer envelope) {
    envelope.order(ByteOrder.nativeOrder());
    byte flag = envelope.get();
    if (flag == 0) {
      Object result = messageCodec.readValue(envelope);
      if (!envelope.hasRemaining()) return result;
    } else if (flag == 1) {
      Object code = messageCodec.readValue(envelope);
      Object message = messageCodec.readValue(envelope);
      Object details = messageCodec.readValue(envelope);
      if (envelope.hasRemaining()) messageCodec.readValue(envelope); // the platform side's stack trace
      if (code instanceof String && (message == null || message instanceof String) && !envelope.hasRemaining()) {
        throw new FlutterException((String) code, (String) message, details);
      }
    }
    throw new IllegalArgumentException("Envelope corrupted");
  }
}
