/*
 * Encodes a Map.Entry into the ObjectEncoderContext passed as output. It adds the key under
 * MapEntryFields.mapKey first and then the value under MapEntryFields.mapValue.
 */
package app.codec;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements com.google.firebase.encoders.ObjectEncoder {
    @Override
    public final void encode(Object value, Object output) throws IOException {
        Map.Entry entry = (Map.Entry) value;
        com.google.firebase.encoders.ObjectEncoderContext objectEncoderContext = (com.google.firebase.encoders.ObjectEncoderContext) output;
        objectEncoderContext.add(MapEntryFields.mapKey, entry.getKey());
        objectEncoderContext.add(MapEntryFields.mapValue, entry.getValue());
    }
}
