// Plain stand-in for an unnamed library's named entry (obfuscated x2.r_2).
package x2;

public class r_2 {
    public Object a, b;
}
