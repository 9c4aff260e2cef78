// Stand-in for a media library's ID3 parser: the filter of frames to decode.
package metadata;

public final class Id3Parser {
    public interface FrameFilter {
        boolean evaluate(int version, int id0, int id1, int id2, int id3);
    }
}
