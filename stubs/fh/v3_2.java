// Stand-in for the camerax plugin's ProcessCameraProvider proxy API (obfuscated fh.v3_2).
package fh;

public class v3_2 {
}
