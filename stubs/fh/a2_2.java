// Plain stand-in for the camerax plugin's pigeon metering mode (fh.a2_2).
package fh;

public enum a2_2 {
    AE, AF, AWB
}
