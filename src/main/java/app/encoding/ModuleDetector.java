/*
 * Collects what RequestTask reads about the app and module: package name, app id, config store,
 * detector group, module key and remote module version. The constructor also submits two
 * TaskRunner jobs whose pending results are kept as versionProvider and modulePathProvider.
 */
package app.encoding;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.HashMap;

import app.codec.ImmutableArrayList;
import app.codec.SingleEntryMap;

import async.PendingResult;
import runtime.AppIds;
import runtime.InstanceIdStore;
import runtime.TaskRunner;
import tasks.IndexedCallable;

public final class ModuleDetector {
    /**
     * The single entry maps a module key to the name DynamiteModule looks up; any other key gets
     * version -1.
     */
    public static final SingleEntryMap moduleNames =
            new SingleEntryMap(new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"});

    /**
     * Shared by all instances; RequestTask fills it once under the ModuleDetector.class lock.
     */
    public static ImmutableArrayList cachedLocales;

    public final InstanceIdStore config;
    public final PendingResult modulePathProvider;
    public final String packageName;
    public final PendingResult versionProvider;

    public final DetectorGroup detectorGroup;
    public final int moduleVersion;

    public final HashMap cache = new HashMap<>();
    public final String moduleKey;
    public final String appId;

    public ModuleDetector(
            Context context,
            InstanceIdStore configProvider,
            DetectorGroup detectorGroup,
            String moduleName
    ) {
        new HashMap<>();
        packageName = context.getPackageName();
        appId = AppIds.getAppId(context);

        config = configProvider;
        this.detectorGroup = detectorGroup;
        Bootstrap.init();
        // Set before the LoadStateCallable is submitted, because that task reads moduleKey from
        // this object.
        this.moduleKey = moduleName;

        versionProvider = TaskRunner.getInstance().submit(new LoadStateCallable(this));
        // RequestTask uses this job's result as the instance id when it succeeded, falling back to
        // the config store's id.
        modulePathProvider = TaskRunner.getInstance().submit(new IndexedCallable(1, configProvider));

        // Example: "optional-module-barcode" yields the remote version of
        // "com.google.android.gms.vision.barcode"; any other name gives -1.
        moduleVersion =
                ModuleDetector.moduleNames.containsKey(moduleName)
                        ? DynamiteModule.getRemoteVersion(context, (String) ModuleDetector.moduleNames.get(moduleName))
                        : -1;
    }
}
