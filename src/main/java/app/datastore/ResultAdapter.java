package app.datastore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.media.j0_2;

import app.webview.c0_2;

import fi.l_2;

import gi.i_2;

import ig.u_2;

import java.util.LinkedHashSet;
import java.util.List;

import rh.k_2;

import unnamed.WebViewClientPigeonHandler;

public final class ResultAdapter implements l_2
{
    public final int kind;
    public final Object target;

    public ResultAdapter(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object c(Object object)
    {
        // kind picks the branch and target's required type: 0 needs an AppDataStore, 1 an ah.a_2,
        // any other value a u_2.
        switch (this.kind)
        {
            case 0 :
                Context it = (Context) object;
                i_2.e(it, "it");
                AppDataStore appDataStore = (AppDataStore) target;
                final String name = appDataStore.storeName;
                // The store's own name is passed on as the shared-preferences name the migration
                // reads from.
                i_2.e(name, "sharedPreferencesName");
                LinkedHashSet keysToMigrate = i2.j_2.a;
                i_2.e(keysToMigrate, "keysToMigrate");
                i2.i_2 shouldMigrate = new i2.i_2(keysToMigrate, null);
                i2.h_2 migrate = new i2.h_2(3, null);
                LinkedHashSet keySet = h2.d_2.a;
                h2.b_2 migration = new h2.b_2<>(it, name, keySet, shouldMigrate, migrate);
                return b8.h_2.o(migration);
            case 1 :
                Object result = ((rh.f_2) object).a;
                ah.a_2 reply = (ah.a_2) target;
                Throwable error = rh.f_2.a(result);
                // A failure is always replied as a three-item list. A c0_2 sends its own three
                // fields; any other throwable sends its simple class name, toString, and its cause
                // plus stack trace.
                if (error != null)
                {
                    List values;
                    if (error instanceof c0_2)
                    {
                        values = sh.j_2.v(new Object[]{((c0_2) error).a, ((c0_2) error).b, ((c0_2) error).c});
                    }
                    else
                    {
                        values = sh.j_2.v(new String[]{error.getClass().getSimpleName(), error.toString(), WebViewClientPigeonHandler.concatWithThrowable("Cause: ", error.getCause(), ", Stacktrace: ",
                                Log.getStackTraceString(error))});
                    }
                    reply.i(values);
                }
                else
                {
                    // A result of type rh.f_2.a_2 is sent on as null.
                    if (result instanceof rh.f_2.a_2)
                        result = null;
                    reply.i(b8.h_2.o((j0_2) result));
                }
                return k_2.a;
            default :
                List list = (List) object;
                i_2.e(list, "it");
                // The list is handled on the main thread, whichever thread calls c.
                Looper mainLooper = Looper.getMainLooper();
                new Handler(mainLooper).post(new com.valsaza.webrtc.utils.c_2(7, (u_2) target, list));
                return k_2.a;
        }
    }
}
