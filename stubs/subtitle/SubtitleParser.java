// Stand-in for a media library's subtitle parser: the factory that makes none.
package subtitle;

public interface SubtitleParser {
    interface Factory {
        Factory NONE = new Factory() {
        };
    }
}
