/*
 * Client-side Binder proxy that asks a remote service for a barcode detector: requestModel sends
 * an object wrapper and DetectorOptions as transaction 1 and turns the returned binder into a
 * SchedulerCore, or null when no binder comes back.
 */
package app.codec;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class NativeBarcodeDetectorProxy extends ProxyBase implements ModelService {
    public NativeBarcodeDetectorProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final SchedulerCore requestModel(ObjectWrapper wrapper, DetectorOptions detectorOptions) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = Defaults.DEFAULT_VALUE;
        obtainParcel.writeStrongBinder(wrapper);
        // The 1 marks a non-null parcelable ahead of the options, following the AIDL convention.
        obtainParcel.writeInt(1);
        detectorOptions.writeToParcel(obtainParcel, 0);
        Parcel transactAndRead = transactAndRead(obtainParcel, 1);
        SchedulerCore schedulerCore = null;
        IBinder readStrongBinder = transactAndRead.readStrongBinder();
        if (readStrongBinder != null) {
            // A same-process implementation is used directly; otherwise a new SchedulerCore proxy
            // wraps the binder. The reply parcel is recycled on both paths.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
            SchedulerCore schedulerCore2 = queryLocalInterface instanceof SchedulerCore ? (SchedulerCore) queryLocalInterface : new SchedulerCore(readStrongBinder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
            transactAndRead.recycle();
            return schedulerCore2;
        }
        transactAndRead.recycle();
        return schedulerCore;
    }
}
