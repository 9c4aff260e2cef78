// Stand-in for a crypto library's HMAC key.
package mac;

import app.accessibility.CryptoKey;

public abstract class HmacKeyHolder extends CryptoKey {
}
