// Plain stand-in for firebase_core's pigeon codec holder (obfuscated gh.b_2): c, its instance.
package gh;

public final class b_2 {
    public static final b_2 c = new b_2();
}
