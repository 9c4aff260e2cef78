// Stand-in for com.google.mlkit.common.MlKitException under the name and public code field the
// barcode code uses (3 invalid argument, 14 unavailable).
package errors;

public class MlKitException extends Exception {
    public final int code;

    public MlKitException(String message, int code) {
        super(message);
        this.code = code;
    }
}
