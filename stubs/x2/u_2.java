// Plain stand-in for a media3 player value handed to listeners (obfuscated x2.u_2).
package x2;

public class u_2 {
}
