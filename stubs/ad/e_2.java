package ad;

/**
 * Stand-in for the record plugin's recording config (its native side is served by no registry):
 * only the output path the encoder reads. A null path records to a stream instead of a file.
 */
public final class e_2 {
    public final String a;

    public e_2(String path) {
        this.a = path;
    }
}
