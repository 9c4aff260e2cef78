// Plain stand-in for media3's parsable byte array (obfuscated a3.a0_2): the bytes and the read position.
package a3;

public class a0_2 {
    public byte[] data;
    public int position;

    public a0_2(byte[] data) {
        this.data = data;
    }

    public int bytesLeft() {
        return data.length - position;
    }
}
