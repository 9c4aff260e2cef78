/*
 * Supplies the ByteEncoder that BarcodeDetectorImpl.logEvent hands to each EventTask.
 */
package app.codec;

public interface ResultSource {
    ByteEncoder getResult();
}
