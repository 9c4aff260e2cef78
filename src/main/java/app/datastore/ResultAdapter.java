package app.datastore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import camerax.ResultBox;

import app.webview.FlutterError;
import io.flutter.plugin.common.BasicMessageChannel;
import kotlin.Result;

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
        // kind picks the branch and target's required type: 0 needs an AppDataStore, 1 a Reply,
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
                Object result = ((ResultBox) object).value;
                BasicMessageChannel.Reply reply = (BasicMessageChannel.Reply) target;
                Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                // A failure is always replied as a three-item list. A FlutterError sends its own three
                // fields; any other throwable sends its simple class name, toString, and its cause
                // plus stack trace.
                if (error != null)
                {
                    List values;
                    if (error instanceof FlutterError)
                    {
                        values = CollectionsKt.listOf(new Object[]{((FlutterError) error).code, error.getMessage(), ((FlutterError) error).details});
                    }
                    else
                    {
                        values = CollectionsKt.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), WebViewClientPigeonHandler.concatWithError("Cause: ", error.getCause(), ", Stacktrace: ",
                                Log.getStackTraceString(error))});
                    }
                    reply.reply(values);
                }
                else
                {
                    // A failed result is sent on as null.
                    if (result instanceof Result.Failure)
                        result = null;
                    reply.reply(CollectionsKt.listOf(result));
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
