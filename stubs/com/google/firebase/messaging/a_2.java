// Plain stand-in for Firebase Messaging's token store key (obfuscated a_2): the key of a sender's token.
package com.google.firebase.messaging;

public final class a_2 {
    public static String a(String senderId, String subtype) {
        return senderId + "|T|" + subtype + "|*";
    }
}
