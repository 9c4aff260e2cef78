// Plain stand-in for an unnamed media library's extractors factory (obfuscated d4.s_2).
package d4;

public interface s_2 {
    o_2[] e();
}
