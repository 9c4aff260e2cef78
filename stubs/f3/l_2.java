// Plain stand-in for an unnamed media library's error (obfuscated f3.l_2): its type, code and cause.
package f3;

public class l_2 extends Exception {
    public final int type;
    public final int code;

    public l_2(int type, int code, Throwable cause) {
        super(cause);
        this.type = type;
        this.code = code;
    }
}
