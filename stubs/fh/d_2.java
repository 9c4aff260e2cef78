// Plain stand-in for the camerax plugin's pigeon aspect ratio (fh.d_2).
package fh;

public enum d_2 {
    RATIO_DEFAULT, RATIO4TO3, RATIO16TO9, UNKNOWN
}
