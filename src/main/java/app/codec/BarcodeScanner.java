package app.codec;

import android.os.IBinder;

/**
 * Client of the scanner that the barcode module created.
 */
public final class BarcodeScanner extends ProxyBase {
    public BarcodeScanner(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
