// Stand-in for a media library's container extractor.
package container;

import extractor.MediaExtractor;
import subtitle.SubtitleParser;

public class ContainerExtractor implements MediaExtractor {
    public final SubtitleParser.Factory subtitleParserFactory;
    public final int flags;

    public ContainerExtractor() {
        this(SubtitleParser.Factory.NONE, 0);
    }

    public ContainerExtractor(SubtitleParser.Factory subtitleParserFactory, int flags) {
        this.subtitleParserFactory = subtitleParserFactory;
        this.flags = flags;
    }
}
