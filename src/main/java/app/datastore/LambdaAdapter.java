package app.datastore;

import a3.s0_2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.media.a0_2;

import f2.c_2;

import fi.l_2;

import gi.i_2;
import gi.v_2;

import ig.u_2;

import rh.k_2;

public final class LambdaAdapter implements l_2
{
    public final int kind;
    public final Object target;

    public LambdaAdapter(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object c(Object object)
    {
        // kind picks the branch and fixes the type target is cast to: 0 needs an AppDataStore, 1 a
        // u_2, any other value an a0_2. A mismatch fails with ClassCastException only when c runs.
        switch (this.kind)
        {
            case 0 :
                c_2 ex = (c_2) object;
                i_2.e(ex, "ex");
                // The log names the store and the process id, so corruption can be traced to one
                // process.
                Log.w(v_2.a(AppDataStore.class).b(),
                        "CorruptionException in " + ((AppDataStore) target).storeName + " DataStore running in process " + android.os.Process.myPid(), ex);
                return new j2.a_2(1, true);
            case 1 :
                String it = (String) object;
                i_2.e(it, "it");
                new Handler(Looper.getMainLooper()).post(new s0_2(10, (u_2) target, it));
                return k_2.a;
            default :
                Void it2 = (Void) object;
                return ((a0_2) target).m;
        }
    }
}
