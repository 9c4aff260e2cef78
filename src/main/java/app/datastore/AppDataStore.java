package app.datastore;

import android.content.Context;

import bc.n_2;

import f2.j_2;

import fi.l_2;

import gi.i_2;
import gi.o_2;
import gi.v_2;

public final class AppDataStore
{
    public static final ni.f_2<Object>[] delegates;
    public final ThreadLocal<Boolean> inProgress;
    public final j_2<j2.c_2> dataStore$delegate;
    public final String storeName;

    static
    {
        o_2 dataStoreProperty = new o_2(gi.b_2.a_2.a, AppDataStore.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        v_2.a.getClass();
        delegates = new ni.f_2[]{dataStoreProperty};
    }

    /**
     * storeName is assigned before this instance is handed to both adapters, since each reads it
     * from here.
     */
    public AppDataStore(Context context, String str)
    {
        i_2.e(context, "context");
        i_2.e(str, "name");
        this.storeName = str;
        this.inProgress = new ThreadLocal<>();
        g2.a_2 corruptionHandler = new g2.a_2(new LambdaAdapter(0, this));
        ResultAdapter resultAdapter = new ResultAdapter(0, this);
        // delegates[0] describes the dataStore property; the corruption handler and migration both
        // receive this instance.
        this.dataStore$delegate = (j_2) b8.h_2.q(str, corruptionHandler, resultAdapter, 8).a(context, delegates[0]);
    }

    public final void observe(l_2 function)
    {
        final j2.c_2 prefs = (j2.c_2) n_2.l(new PreferencesUpdate(this, function, null));
    }
}
