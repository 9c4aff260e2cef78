// Plain stand-in for Firebase datatransport's priority mapping (obfuscated y8.a_2): a stored number to its priority.
package y8;

public final class a_2 {
    public static Integer b(int value) {
        return value;
    }
}
