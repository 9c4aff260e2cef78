// Stand-in for a media library's extractor factory.
package extractor;

public interface ExtractorFactory {
    Extractor[] createExtractors();
}
