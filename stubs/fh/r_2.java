// Stand-in for the camerax plugin's camera permissions error (obfuscated fh.r_2): a code and a description.
package fh;

public final class r_2 {
    public final String code;
    public final String description;

    public r_2(String code, String description) {
        this.code = code;
        this.description = description;
    }
}
