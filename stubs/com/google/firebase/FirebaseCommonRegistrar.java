// Stand-in for Firebase's common registrar: the installer-name value its version reader hands on (the served class keeps this member private).
package com.google.firebase;

public class FirebaseCommonRegistrar {
    public static String a(String value) {
        return value;
    }
}
