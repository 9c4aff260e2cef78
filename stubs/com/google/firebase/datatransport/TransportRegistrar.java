// Stand-in for Firebase's data transport registrar: the transport factory it makes from a container (no transport service runs here).
package com.google.firebase.datatransport;

import components.ComponentContainer;

public class TransportRegistrar {
    public static Object a(ComponentContainer container) {
        return null;
    }
}
