// Stand-in for the flutter_secure_storage plugin's RSA key cipher made for a context (no Android keystore runs here: it keeps the context).
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;

public class e_2 implements a_2 {
    public final Context context;

    public e_2(Context context) {
        this.context = context;
    }
}
