// Plain stand-in for an unnamed media library's extractor (obfuscated k5.y_2).
package k5;

public class y_2 implements d4.o_2 {
}
