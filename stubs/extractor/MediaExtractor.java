// Stand-in for a media library's extractor.
package extractor;

public interface MediaExtractor extends Extractor {
}
