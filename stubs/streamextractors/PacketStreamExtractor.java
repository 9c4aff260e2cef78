// Stand-in for a media library's packet stream extractor.
package streamextractors;

import extractor.MediaExtractor;

public class PacketStreamExtractor implements MediaExtractor {
}
