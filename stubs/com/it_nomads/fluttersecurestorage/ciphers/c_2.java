// Stand-in for the flutter_secure_storage plugin's key cipher factory.
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;

public interface c_2 {
    a_2 b(Context context) throws Exception;
}
