// Plain stand-in for an unnamed library's cache store that webrtc utils b_2 kind 8 clears.
package app.media;

import java.util.HashMap;

public final class Cache {
    public static class Store extends HashMap<Object, Object> {
    }
}
