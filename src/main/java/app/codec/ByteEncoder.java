package app.codec;

import encoders.BaseEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.EncodingException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import text.PrettyWriter;
import text.WriterOptions;

public final class ByteEncoder implements EventSerializer {

  public final EncodingRequest request;
  public ProfileRecord config;
  public final int mode;

  public ByteEncoder(EncodingRequest request, int mode) {
    // A fresh ProfileRecord per encoder; encodeBytes rewrites its flags on each call.
    this.config = new ProfileRecord();
    this.request = request;
    LoggingSupport.ensureInitialized();
    this.mode = mode;
  }

  // Format 0 produces text output, any other format produces binary output.
  public final byte[] encodeBytes(int format) {
    // True only for format 0: 0^1 = 1 gives true, 1^1 = 0 and 3^1 = 2 give false.
    config.flagC = 1 == (format ^ 1);
    config.flagA = Boolean.FALSE;
    ConfigBinding binding = new ConfigBinding(config);
    // Mutates the shared request, so the new binding stays on it after this call returns.
    request.binding = binding;
    try {
      LoggingSupport.ensureInitialized();
      if (format == 0) {
        EncodedRecord encodedRecord = new EncodedRecord(request);
        WriterOptions options = new WriterOptions();
        ProtoRegistry.INSTANCE.configure(options);
        options.optionEnabled = true;
        StringWriter stringWriter = new StringWriter();
        try {
          PrettyWriter prettyWriter =
              new PrettyWriter(
                  stringWriter,
                  options.valueEncoders,
                  options.encoderCache,
                  options.defaultEncoder,
                  options.optionEnabled);
          prettyWriter.writeObject(encodedRecord);
          prettyWriter.finish();
          prettyWriter.output.flush();
        } catch (IOException ignored) {
        }
        return stringWriter.toString().getBytes("utf-8");
      } else {
        EncodedRecord encodedRecord2 = new EncodedRecord(request);
        EncoderConfig encoderConfig = new EncoderConfig();
        ProtoRegistry.INSTANCE.configure(encoderConfig);
        // Copies so the writer works on its own maps, not encoderConfig's.
        HashMap encoders = new HashMap<>(encoderConfig.valueEncoders);
        HashMap cache = new HashMap<>(encoderConfig.encoderCache);
        Encoder fallback = encoderConfig.defaultEncoder;
        ByteArrayOutputStream bOS = new ByteArrayOutputStream();
        try {
          BinaryWriter writer = new BinaryWriter(bOS, encoders, cache, fallback);
          BaseEncoder encoder = (Callback) encoders.get(EncodedRecord.class);
          // Without a registered EncodedRecord encoder the binary path cannot proceed.
          if (encoder == null) {
            throw new EncodingException("No encoder for " + EncodedRecord.class);
          }
          encoder.encode(encodedRecord2, writer);
        } catch (IOException ignored) {
        }
        return bOS.toByteArray();
      }
    } catch (UnsupportedEncodingException e) {
      // UTF-8 is a charset every Java platform must support, so this should not occur.
      throw new UnsupportedOperationException(
          "Failed to covert logging to UTF-8 byte array",
          e);
    }
  }
}
