// Stand-in for a media library's stream extractor.
package stream;

import extractor.Extractor;

public class StreamExtractor implements Extractor {
}
