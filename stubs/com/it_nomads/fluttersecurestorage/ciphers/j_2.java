// Stand-in for the flutter_secure_storage plugin's storage cipher factory: a cipher for a context and key cipher.
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;

public interface j_2 {
    g_2 b(Context context, a_2 parameters) throws Exception;
}
