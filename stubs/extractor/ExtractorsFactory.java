// Stand-in for a media library's factory of extractors.
package extractor;

public interface ExtractorsFactory {
    Extractor[] createHandlers();
}
