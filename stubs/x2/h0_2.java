// Plain stand-in for an unnamed library's format value (obfuscated x2.h0_2).
package x2;

public class h0_2 {
}
