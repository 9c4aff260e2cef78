/*
 * Turns the held RecordBuilder into bytes, either as UTF-8 JSON or as protobuf, with both encoders
 * configured through ProtoRegistry. Each encodeBytes call first updates flags on the shared
 * config, wraps it in a new SessionInfo and attaches that to the request, so the EncodedRecord
 * built next sees the current settings.
 */
package app.codec;

import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.EncodingException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class ByteEncoder implements EventSerializer {

  /**
   * Mutated by each encodeBytes call, which replaces its sessionInfo before encoding.
   */
  public final RecordBuilder request;
  /**
   * Reused across calls, with flagC and flagA overwritten on each call.
   */
  public ProfileRecord config;
  public final int mode;

  public ByteEncoder(RecordBuilder request, int mode) {
    this.config = new ProfileRecord();
    this.request = request;
    LoggingSupport.ensureInitialized();
    this.mode = mode;
  }

  // Format 0 produces text output, any other format produces binary output.
  public final byte[] encodeBytes(int format) {
    // format ^ 1 equals 1 only when format is 0, so flagC is true for format 0 and false
    // otherwise; format 1 gives 0 and format 3 gives 2.
    config.flagC = 1 == (format ^ 1);
    config.flagA = Boolean.FALSE;
    SessionInfo binding = new SessionInfo(config);
    request.sessionInfo = binding;
    try {
      LoggingSupport.ensureInitialized();
      if (format == 0) {
        EncodedRecord encodedRecord = new EncodedRecord(request);
        JsonDataEncoderBuilder options = new JsonDataEncoderBuilder();
        ProtoRegistry.INSTANCE.configure(options);
        // Null-valued fields are left out of the JSON.
        options.ignoreNullValues(true);
        StringWriter stringWriter = new StringWriter();
        try {
          options.build().encode(encodedRecord, stringWriter);
        } catch (IOException ignored) {
        }
        return stringWriter.toString().getBytes("utf-8");
      } else {
        EncodedRecord encodedRecord2 = new EncodedRecord(request);
        EncoderConfig encoderConfig = new EncoderConfig();
        ProtoRegistry.INSTANCE.configure(encoderConfig);
        HashMap encoders = new HashMap<>(encoderConfig.valueEncoders);
        ByteArrayOutputStream bOS = new ByteArrayOutputStream();
        try {
          // Acts only as a presence check: with no encoder registered for EncodedRecord,
          // EncodingException is thrown before any bytes are written.
          ObjectEncoder encoder = (ObjectEncoder) encoders.get(EncodedRecord.class);
          if (encoder == null) {
            throw new EncodingException("No encoder for " + EncodedRecord.class);
          }
          ProtobufEncoder.builder().configureWith(ProtoRegistry.INSTANCE).build().encode(encodedRecord2, bOS);
        } catch (IOException ignored) {
        }
        return bOS.toByteArray();
      }
    } catch (UnsupportedEncodingException e) {
      // getBytes with a charset name declares this checked exception, so it is rethrown as an
      // unchecked one.
      throw new UnsupportedOperationException(
          "Failed to covert logging to UTF-8 byte array",
          e);
    }
  }
}
