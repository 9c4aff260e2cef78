// Stand-in for a media library's container extractor with flags.
package formats;

import extractor.Extractor;

public class ContainerExtractor implements Extractor {
    public final int flags;

    public ContainerExtractor(int flags) {
        this.flags = flags;
    }
}
