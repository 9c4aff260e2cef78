// Stand-in for a crypto library's AES-CTR-HMAC key and its builder.
package aead;

import app.accessibility.CryptoKey;
import secrets.KeyMaterial;

public final class CtrHmacKey extends CryptoKey {
    public final KeyMaterial aesKeyBytes;
    public final KeyMaterial hmacKeyBytes;
    public final Integer idRequirement;
    public final CtrHmacParameters parameters;

    CtrHmacKey(Builder builder) {
        aesKeyBytes = builder.aesKeyBytes;
        hmacKeyBytes = builder.hmacKeyBytes;
        idRequirement = builder.idRequirement;
        parameters = builder.parameters;
    }

    public static final class Builder {
        public KeyMaterial aesKeyBytes;
        public KeyMaterial hmacKeyBytes;
        public Integer idRequirement;
        public CtrHmacParameters parameters;

        public CtrHmacKey build() {
            return new CtrHmacKey(this);
        }
    }
}
