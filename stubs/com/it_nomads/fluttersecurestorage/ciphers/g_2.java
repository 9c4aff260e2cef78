// Stand-in for the flutter_secure_storage plugin's storage cipher type.
package com.it_nomads.fluttersecurestorage.ciphers;

public interface g_2 {
}
