// Stand-in for a media library's decoder selector.
package codec;

import java.util.List;

public interface CodecSelector {
    List<Object> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws CodecUtil.DecoderLookupException;
}
