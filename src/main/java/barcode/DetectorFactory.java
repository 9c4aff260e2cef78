/*
 * Builds a BarcodeDetectorEngine for the given options and chooses both its logger module name and
 * its backend. It uses a ModuleDetector when the barcode dynamite module is installed locally or
 * the Play services version is at least 204500000, and a SchedulerCore otherwise.
 */
package barcode;

import android.content.Context;

import app.codec.BarcodeDetectorImpl;
import app.codec.Payload;
import app.codec.TaskFactory;
import app.image.CacheKey;

import com.google.android.gms.dynamite.DynamiteModule;

import function.AbstractFunction;

import playservices.VersionChecker;

import mlkit.MlKitContext;

public final class DetectorFactory extends AbstractFunction {
    public final MlKitContext mlKitContext;

    public DetectorFactory(MlKitContext mlKitContext) {
        super(1);
        this.mlKitContext = mlKitContext;
    }

    @Override
    public final Object apply(Object obj) {
        CacheKey cacheKey = (CacheKey) obj;
        MlKitContext ctx = this.mlKitContext;

        Context androidContext = ctx.getContext();
        // The logger name follows the cached availability result, while the backend choice below
        // reads the module version again directly.
        String backend = (true != BarcodeUtils.isDynamiteModuleAvailable())
                ? "play-services-mlkit-barcode-scanning"
                : "barcode-scanning";
        BarcodeDetectorImpl barcodeDetectorImpl = TaskFactory.forModule(backend);

        DetectorBackend detectorBackend;
        // Reading the field makes sure ModuleDetector's static state is set up before the version
        // check.
        Payload payload = ModuleDetector.payload;

        int moduleVersion = DynamiteModule.getLocalVersion(androidContext, "com.google.mlkit.dynamite.barcode");
        if (moduleVersion > 0) {
            detectorBackend = new ModuleDetector(androidContext, cacheKey, barcodeDetectorImpl);
        } else {
            VersionChecker checker = VersionChecker.INSTANCE;
            checker.getClass();
            int version = VersionChecker.getVersion(androidContext);
            if (version >= 204500000) {
                detectorBackend = new ModuleDetector(androidContext, cacheKey, barcodeDetectorImpl);
            } else {
                detectorBackend = new SchedulerCore(androidContext, cacheKey, barcodeDetectorImpl);
            }
        }

        return new BarcodeDetectorEngine(ctx, cacheKey, detectorBackend, barcodeDetectorImpl);
    }
}
