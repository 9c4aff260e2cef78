// Stand-in for the flutter_secure_storage plugin's key cipher type.
package com.it_nomads.fluttersecurestorage.ciphers;

public interface a_2 {
}
