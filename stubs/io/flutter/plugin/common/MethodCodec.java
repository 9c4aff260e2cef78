// Stand-in for the Flutter engine API class io.flutter.plugin.common.MethodCodec.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MethodCodec {
  ByteBuffer encodeMethodCall(MethodCall methodCall);
  MethodCall decodeMethodCall(ByteBuffer methodCall);
  ByteBuffer encodeSuccessEnvelope(Object result);
  ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails);
  ByteBuffer encodeErrorEnvelopeWithStacktrace(String errorCode, String errorMessage, Object errorDetails, String errorStacktrace);
  Object decodeEnvelope(ByteBuffer envelope);
}
