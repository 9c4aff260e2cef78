// Plain stand-in for an unnamed library's consumer (obfuscated bc.l_2).
package bc;

public interface l_2 {
    void c(Object value);
}
