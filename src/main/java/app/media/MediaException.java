/*
 * Checked exception for media failures, built from either a message or an underlying cause.
 */
package app.media;

public final class MediaException extends Exception {
    public MediaException(String str) {
        super(str);
    }

    public MediaException(Throwable th) {
        super(th);
    }
}
