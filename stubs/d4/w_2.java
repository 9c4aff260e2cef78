// Plain stand-in for media3's seek info (obfuscated d4.w_2): e, frames a second; j, the frame count.
package d4;

public class w_2 {
    public long e;
    public long j;
}
