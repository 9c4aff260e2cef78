// Stand-in for a media library's extractor with flags.
package flagged;

import extractor.Extractor;

public class FlaggedExtractor implements Extractor {
    public final int flags;

    public FlaggedExtractor(int flags) {
        this.flags = flags;
    }
}
