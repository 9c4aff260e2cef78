// Stand-in for a media library's extractor registry: the supplier of an extension extractor's constructor.
package extractor;

import java.lang.reflect.Constructor;

public final class ExtractorRegistry {
    public static final class ExtensionLoader {
        public interface ConstructorSupplier {
            Constructor<? extends Extractor> loadConstructor() throws Exception;
        }
    }
}
