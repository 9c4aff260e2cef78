// Plain stand-in for Firebase Messaging's topics subscriber (obfuscated vb.h0_2): no FCM server, so a sync only counts.
package vb;

public class h0_2 {
    public int syncs;

    public void f() {
        syncs++;
    }
}
