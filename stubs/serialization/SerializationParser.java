// Stand-in for a crypto library's key parser.
package serialization;

import app.accessibility.CryptoKey;
import java.security.GeneralSecurityException;

public final class SerializationParser {
    public interface ParsingFunction<S> {
        CryptoKey parseKey(S serialization) throws GeneralSecurityException;
    }
}
