/*
 * Packs three unrelated callbacks into one Function1. kind selects the branch and fixes the type
 * target must have: AppDataStore for 0, u_2 for 1 and a0_2 for any other value. A wrong argument
 * or target type throws ClassCastException at the cast.
 */
package app.datastore;

import a3.s0_2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.media.a0_2;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.preferences.core.PreferencesFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ig.u_2;


public final class LambdaAdapter implements Function1
{
    public final int kind;
    public final Object target;

    public LambdaAdapter(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object)
    {
        switch (this.kind)
        {
            case 0 :
                CorruptionException ex = (CorruptionException) object;
                Intrinsics.checkNotNullParameter(ex, "ex");
                Log.w(Reflection.getOrCreateKotlinClass(AppDataStore.class).getSimpleName(),
                        "CorruptionException in " + ((AppDataStore) target).storeName + " DataStore running in process " + android.os.Process.myPid(), ex);
                // ReplaceFileCorruptionHandler writes this empty set over the corrupt file, so all
                // stored keys are lost.
                return PreferencesFactory.createEmpty();
            case 1 :
                String it = (String) object;
                Intrinsics.checkNotNullParameter(it, "it");
                // Posting to the main looper runs s0_2 on the main thread, whatever thread invoked
                // this.
                new Handler(Looper.getMainLooper()).post(new s0_2(10, (u_2) target, it));
                return Unit.INSTANCE;
            default :
                Void it2 = (Void) object;
                return ((a0_2) target).m;
        }
    }
}
