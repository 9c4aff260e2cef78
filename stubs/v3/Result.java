// Plain stand-in for an unnamed media library's result (obfuscated v3) and its key.
package v3;

public class Result {
    public static class Key {
    }
}
