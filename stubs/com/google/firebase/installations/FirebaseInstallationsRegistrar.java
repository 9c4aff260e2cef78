// Stand-in for Firebase installations' registrar: the component it creates from a container (no installations service runs here).
package com.google.firebase.installations;

import components.ComponentLookup;

public class FirebaseInstallationsRegistrar {
    public static Object a(ComponentLookup container) {
        return null;
    }
}
