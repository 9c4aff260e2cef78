// Stand-in for a crypto library's HMAC key and its builder.
package hmac;

import app.accessibility.CryptoKey;
import secrets.SecretKeyBytes;

public final class HmacSecretKey extends CryptoKey {
    public final SecretKeyBytes keyBytes;
    public final Integer idRequirement;
    public final HmacParams parameters;

    HmacSecretKey(Builder builder) {
        keyBytes = builder.keyBytes;
        idRequirement = builder.idRequirement;
        parameters = builder.parameters;
    }

    public static final class Builder {
        public SecretKeyBytes keyBytes;
        public Integer idRequirement;
        public HmacParams parameters;

        /**
         * Builds without checking the key length against the parameters or the id requirement
         * against the variant; the real builder throws on a mismatch.
         */
        public HmacSecretKey build() {
            return new HmacSecretKey(this);
        }
    }
}
