// Stand-in for a crypto library's AES-CMAC key and its builder.
package mac;

import app.accessibility.CryptoKey;
import secrets.KeyMaterial;

public final class CmacKey extends CryptoKey {
    public final KeyMaterial keyBytes;
    public final Integer idRequirement;
    public final CmacParameters parameters;

    CmacKey(Builder builder) {
        keyBytes = builder.keyBytes;
        idRequirement = builder.idRequirement;
        parameters = builder.parameters;
    }

    public static final class Builder {
        public KeyMaterial keyBytes;
        public Integer idRequirement;
        public CmacParameters parameters;

        /**
         * Unlike Tink's AesCmacKey builder, this one accepts missing or mismatched parts.
         */
        public CmacKey build() {
            return new CmacKey(this);
        }
    }
}
