// Plain stand-in for an unnamed media library's extractor (obfuscated d4.o_2).
package d4;

public interface o_2 {
}
