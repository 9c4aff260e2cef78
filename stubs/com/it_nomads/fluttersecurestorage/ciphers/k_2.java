// Stand-in for the flutter_secure_storage plugin's AES-GCM storage cipher made for a context and key cipher (no keystore runs here: it keeps them).
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;

public class k_2 implements g_2 {
    public final Context context;
    public final a_2 keyCipher;

    public k_2(Context context, a_2 keyCipher) {
        this.context = context;
        this.keyCipher = keyCipher;
    }
}
