// Stand-in for the camerax plugin's Recording proxy API (obfuscated fh.y3_2).
package fh;

public class y3_2 {
}
