// Stand-in for a crypto library's XChaCha20-Poly1305 key.
package aead;

import app.accessibility.CryptoKey;
import secrets.KeyMaterial;

public final class ChaChaKey extends CryptoKey {
    public enum Variant { TINK, CRUNCHY, NO_PREFIX }

    public final Variant variant;
    public final KeyMaterial keyBytes;
    public final Integer idRequirement;

    private ChaChaKey(Variant variant, KeyMaterial keyBytes, Integer idRequirement) {
        this.variant = variant;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }

    public static ChaChaKey create(Variant variant, KeyMaterial keyBytes, Integer idRequirement) {
        return new ChaChaKey(variant, keyBytes, idRequirement);
    }
}
