/*
 * Binder interface whose requestModel turns a wrapped object and DetectorOptions into a
 * SchedulerCore.
 */
package app.codec;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public abstract interface ModelService extends IInterface {
  public abstract SchedulerCore requestModel(ObjectWrapper wrapper, DetectorOptions request) throws RemoteException;
}
