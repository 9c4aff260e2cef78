// Plain stand-in for an unnamed media library's event callback (obfuscated v3).
package v3;

public interface Callback {
    void onEvent(int index, Result.Key key);
}
