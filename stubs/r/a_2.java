// Plain stand-in for an unnamed library's function type (obfuscated r.a_2), applied to a value.
package r;

public interface a_2 {
    Object apply_2(Object input);
}
