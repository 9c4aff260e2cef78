// Stand-in for a media library's container extractor type.
package extractor;

public interface Extractor {
}
