// Plain stand-in for an unnamed library's consumer (obfuscated da.d_2).
package da;

public interface d_2 {
    void c(Object value);
}
