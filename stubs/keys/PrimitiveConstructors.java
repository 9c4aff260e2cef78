// Stand-in for a crypto library's primitive constructors: the factory of a key's primitive.
package keys;

import app.accessibility.CryptoKey;
import java.security.GeneralSecurityException;

public final class PrimitiveConstructors {
    public interface Factory {
        Object createPrimitive(CryptoKey key) throws GeneralSecurityException;
    }
}
