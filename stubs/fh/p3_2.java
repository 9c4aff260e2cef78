// Stand-in for the camerax plugin's MeteringPointFactory proxy API (obfuscated fh.p3_2).
package fh;

public class p3_2 {
}
