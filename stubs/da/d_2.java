// Plain stand-in for an unnamed media library's function interface (obfuscated da).
package da;

public interface d_2 {
    Object apply_2(Object obj);
}
