// kotlin-stdlib's string concatenation helper under its renamed name unnamed.g_2.h: joins four parts.
package unnamed;

public final class g_2 {
    private g_2() {
    }

    public static String h(String first, Object second, String third, Object fourth) {
        return first + second + third + fourth;
    }
}
