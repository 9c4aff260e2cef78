/*
 * Client-side binder proxy for a remote scanner factory. newScanner fills a parcel from ProxyBase
 * with the wrapped object and the options, then passes it to transactAndRead with code 1. It
 * converts the binder in the reply into a BarcodeScanner, or null when the reply holds no binder.
 */
package app.codec;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class BarcodeScannerProxy extends ProxyBase implements ScannerFactory {
    public BarcodeScannerProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override // app.codec.ScannerFactory
    public final BarcodeScanner newScanner(ObjectWrapper objectWrapper, ScannerOptions scannerOptions) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int marker = Defaults.DEFAULT_VALUE;
        obtainParcel.writeStrongBinder(objectWrapper);
        // An int 1 goes ahead of the options; scannerOptions is dereferenced right after, so it
        // must not be null.
        obtainParcel.writeInt(1);
        scannerOptions.writeToParcel(obtainParcel, 0);
        Parcel transact = transactAndRead(obtainParcel, 1);
        IBinder binder = transact.readStrongBinder();
        BarcodeScanner barcodeScanner;
        if (binder == null) {
            barcodeScanner = null;
        } else {
            // A binder in this process returns its local object, which is used directly when it is
            // a BarcodeScanner. Otherwise a new BarcodeScanner wraps the binder under the same
            // descriptor.
            IInterface localInterface = binder.queryLocalInterface("com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
            barcodeScanner = localInterface instanceof BarcodeScanner ? (BarcodeScanner) localInterface : new BarcodeScanner(binder, "com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
        }
        // The reply is recycled only after the binder has been read from it.
        transact.recycle();
        return barcodeScanner;
    }
}
