// Plain stand-in for an unnamed library's value and its source (obfuscated g3.b_2).
package g3;

public class b_2 {
    public static class a_2 {
    }
}
