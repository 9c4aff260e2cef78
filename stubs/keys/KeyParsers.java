// Stand-in for a crypto library's key parsers: the parser of serialized key parameters.
package keys;

import app.accessibility.CryptoKey;
import java.security.GeneralSecurityException;
import serialization.SerializedKey;

public final class KeyParsers {
    public interface Parser {
        CryptoKey parseKeyParameters(SerializedKey serialization) throws GeneralSecurityException;
    }
}
