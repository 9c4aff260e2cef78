package app.codec;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements encoding.ValueEncoder {
    @Override
    public final void encode(Object value, Object output) throws IOException {
        // value must be a Map.Entry and output an EncoderContext, else ClassCastException.
        Map.Entry entry = (Map.Entry) value;
        encoding.EncoderContext objectEncoderContext = (encoding.EncoderContext) output;
        // The key is added before the value.
        objectEncoderContext.add(MapEntryFields.mapKey, entry.getKey());
        objectEncoderContext.add(MapEntryFields.mapValue, entry.getValue());
    }
}
