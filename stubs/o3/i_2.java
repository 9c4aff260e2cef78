// Plain stand-in for an unnamed library's supplier (obfuscated o3.i_2.b_2).
package o3;

public final class i_2 {
    public interface b_2 {
        Object k();
    }
}
