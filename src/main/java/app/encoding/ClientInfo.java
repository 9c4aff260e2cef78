package app.encoding;

/**
 * The caller of a logged request; a missing label is logged as "NA".
 */
public final class ClientInfo {
    public final String label;

    public ClientInfo(String label) {
        this.label = label;
    }
}
