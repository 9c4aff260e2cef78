// Stand-in for a media library's frame extractor.
package frame;

import extractor.Extractor;

public class FrameExtractor implements Extractor {
}
