// Stand-in for a media library's codec lookup: the platform's decoders for a MIME type.
package codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import java.util.ArrayList;
import java.util.List;

public final class CodecUtil {
    private CodecUtil() {
    }

    public interface CodecRanker<T> {
        int score(T codecInfo);
    }

    public static class DecoderLookupException extends Exception {
    }

    /**
     * Ignores the secure and tunneling flags and lists every platform decoder of the type, unlike
     * the library, which filters on both.
     */
    public static List<Object> getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws DecoderLookupException {
        List<Object> infos = new ArrayList<>();
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (info.isEncoder()) continue;
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) infos.add(new CodecInfo(info.getName()));
            }
        }
        return infos;
    }
}
