// media3's Util under its renamed name a3.o0_2: k constrains a value to a range.
package a3;

public final class o0_2 {
    private o0_2() {
    }

    public static long k(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
