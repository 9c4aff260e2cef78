// Stand-in for a crypto library's key parser.
package keyparsing;

import app.accessibility.CryptoKey;
import java.security.GeneralSecurityException;

public final class KeyParser {
    public interface ParsingFunction {
        CryptoKey parseKey(KeySerialization serialization) throws GeneralSecurityException;
    }
}
