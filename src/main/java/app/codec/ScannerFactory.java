package app.codec;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * The barcode scanner creator of the dynamite barcode module (transaction 1).
 */
public interface ScannerFactory extends IInterface {
    BarcodeScanner newScanner(ObjectWrapper context, ScannerOptions options) throws RemoteException;
}
