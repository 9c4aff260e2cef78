// Plain stand-in for an unnamed media library value (obfuscated x4), only handed through.
package x4;

public class l_2 {
}
