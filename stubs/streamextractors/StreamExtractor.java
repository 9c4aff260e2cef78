// Stand-in for a media library's stream extractor.
package streamextractors;

import extractor.MediaExtractor;

public class StreamExtractor implements MediaExtractor {
}
