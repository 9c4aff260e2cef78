// Plain stand-in for an unnamed media library's item info (obfuscated f3.f_2).
package f3;

public class f_2 {
}
