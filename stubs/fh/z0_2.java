// The camerax plugin's pigeon helper under its renamed name fh.z0_2: d reports a channel error to the callback a
// pigeon_newInstance reply waits for.
package fh;

public final class z0_2 {
    private z0_2() {
    }

    public static void d(String code, String message, String details, String name, Object callback) {
        a2.c_2.a(code, message, details, name, callback);
    }
}
