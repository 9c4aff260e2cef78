/*
 * Opens a Preferences DataStore stored under the given name. It gets the store from the library's
 * preferencesDataStore delegate by calling getValue directly. On first read, the store migrates
 * every key from the SharedPreferences file of the same name. A corrupt file is logged and
 * replaced with empty preferences. observe then runs a PreferencesUpdate coroutine against the
 * store and blocks the caller until it finishes.
 */
package app.datastore;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class AppDataStore
{
    /**
     * Holds the one KProperty that the delegate's getValue needs as its property argument; it is
     * built once and shared by all instances.
     */
    public static final KProperty<Object>[] delegates;
    public final ThreadLocal<Boolean> inProgress;
    public final DataStore<Preferences> dataStore$delegate;
    public final String storeName;

    static
    {
        PropertyReference1Impl dataStoreProperty = new PropertyReference1Impl(CallableReference.NO_RECEIVER, AppDataStore.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        delegates = new KProperty[]{Reflection.property1(dataStoreProperty)};
    }

    public AppDataStore(Context context, String str)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "name");
        this.storeName = str;
        this.inProgress = new ThreadLocal<>();
        // LambdaAdapter kind 0 logs the CorruptionException and returns empty preferences as the
        // replacement contents.
        ReplaceFileCorruptionHandler corruptionHandler = new ReplaceFileCorruptionHandler(new LambdaAdapter(0, this));
        ResultAdapter resultAdapter = new ResultAdapter(0, this);
        // SupervisorJob keeps one failed child coroutine from cancelling the whole IO scope the
        // store runs in.
        this.dataStore$delegate = (DataStore) PreferenceDataStoreDelegateKt.preferencesDataStore(str, corruptionHandler, resultAdapter,
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)))).getValue(context, delegates[0]);
    }

    public final void observe(Function1 function) throws InterruptedException
    {
        // runBlocking holds the calling thread until the coroutine completes, and an interrupt
        // surfaces as InterruptedException.
        final Preferences prefs = (Preferences) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new PreferencesUpdate(this, function, null));
    }
}
