// Stand-in for a crypto library's primitive constructor.
package serialization;

import java.security.GeneralSecurityException;

public final class PrimitiveFactory {
    public interface ConstructionFunction<K, P> {
        P constructPrimitive(K key) throws GeneralSecurityException;
    }
}
