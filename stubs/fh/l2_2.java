// Stand-in for the camerax plugin's Camera2CameraInfo proxy API (obfuscated fh.l2_2).
package fh;

public class l2_2 {
}
