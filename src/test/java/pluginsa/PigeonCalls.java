/*
 * Encodes a pigeon call's arguments as a list and sends it through a DartExecutor's dartToPlatform
 * as if Dart had sent it, then decodes the reply list. The codec extends the standard message
 * codec: a Custom goes out as its type byte followed by its fields as a list, and any incoming
 * type of 128 or above comes back as a Custom.
 */
package pluginsa;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/** Plays Dart's pigeon calls: arguments (a {@link Custom} as a pigeon class value) in, the reply list out. */
final class PigeonCalls {
    /** A pigeon class value: its type byte and fields. */
    static final class Custom {
        final int type;
        final List<Object> fields;

        Custom(int type, Object... fields) {
            this.type = type;
            this.fields = Arrays.asList(fields);
        }
    }

    private static final StandardMessageCodec CODEC = new StandardMessageCodec() {
        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value) {
            if (value instanceof Custom) {
                // The type byte comes first and the fields follow as an ordinary list, the layout
                // readValueOfType expects.
                stream.write(((Custom) value).type);
                super.writeValue(stream, ((Custom) value).fields);
            } else {
                super.writeValue(stream, value);
            }
        }

        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            // Types below 128 are standard codec values; anything else is read as one list of
            // fields and wrapped with the unsigned type.
            if ((type & 0xFF) < 128) return super.readValueOfType(type, buffer);
            return new Custom(type & 0xFF, ((List<?>) readValue(buffer)).toArray());
        }
    };

    private PigeonCalls() {
    }

    static List<?> call(DartExecutor dart, String channel, Object... args) {
        ByteBuffer reply = dart.dartToPlatform(channel, CODEC.encodeMessage(Arrays.asList(args)));
        // A null reply is returned as null without decoding.
        return reply == null ? null : (List<?>) CODEC.decodeMessage(reply);
    }
}
