// Stand-in for a crypto library's AES-EAX key and its builder.
package aeseax;

import app.accessibility.CryptoKey;
import secrets.SecretKeyBytes;

public final class AesEaxSecretKey extends CryptoKey {
    public final SecretKeyBytes keyBytes;
    public final Integer idRequirement;
    public final AesEaxParams parameters;

    AesEaxSecretKey(Builder builder) {
        keyBytes = builder.keyBytes;
        idRequirement = builder.idRequirement;
        parameters = builder.parameters;
    }

    public static final class Builder {
        public SecretKeyBytes keyBytes;
        public Integer idRequirement;
        public AesEaxParams parameters;

        public AesEaxSecretKey build() {
            return new AesEaxSecretKey(this);
        }
    }
}
