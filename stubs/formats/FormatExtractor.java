// Stand-in for a media library's format extractor.
package formats;

import extractor.MediaExtractor;

public class FormatExtractor implements MediaExtractor {
}
