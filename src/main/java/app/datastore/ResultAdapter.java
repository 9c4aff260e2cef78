package app.datastore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.media.j0_2;

import app.webview.c0_2;

import androidx.datastore.preferences.SharedPreferencesMigrationKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ig.u_2;

import androidx.datastore.migrations.SharedPreferencesMigration;

import java.util.Set;
import java.util.List;


import unnamed.WebViewClientPigeonHandler;

public final class ResultAdapter implements Function1
{
    public final int kind;
    public final Object target;

    public ResultAdapter(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object)
    {
        // kind picks the branch and target's required type: 0 needs an AppDataStore, 1 an ah.a_2,
        // any other value a u_2.
        switch (this.kind)
        {
            case 0 :
                Context it = (Context) object;
                Intrinsics.checkNotNullParameter(it, "it");
                AppDataStore appDataStore = (AppDataStore) target;
                final String name = appDataStore.storeName;
                // The store's own name is passed on as the shared-preferences name the migration
                // reads from.
                Intrinsics.checkNotNullParameter(name, "sharedPreferencesName");
                Set keysToMigrate = SharedPreferencesMigrationKt.getMIGRATE_ALL_KEYS();
                Intrinsics.checkNotNullParameter(keysToMigrate, "keysToMigrate");
                // The migration and its lambdas are built by the library's public factory; they are internal.
                SharedPreferencesMigration migration = SharedPreferencesMigrationKt.SharedPreferencesMigration(it, name, keysToMigrate);
                return CollectionsKt.listOf(migration);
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
                return Unit.INSTANCE;
            default :
                List list = (List) object;
                Intrinsics.checkNotNullParameter(list, "it");
                // The list is handled on the main thread, whichever thread calls c.
                Looper mainLooper = Looper.getMainLooper();
                new Handler(mainLooper).post(new com.valsaza.webrtc.utils.c_2(7, (u_2) target, list));
                return Unit.INSTANCE;
        }
    }
}
