/*
 * Creates BarcodeDetector instances. It gets an engine for the options through the factory's get,
 * takes the executor from the executor provider, and builds a logger named for the installed
 * barcode module.
 */
package barcode;

import app.codec.BarcodeDetectorImpl;
import app.codec.TaskFactory;
import app.image.CacheKey;

import java.util.concurrent.Executor;

import mlkit.ExecutorProvider;
import mlkit.MlKitContext;

public final class DetectorProvider {
    public final DetectorFactory detectorFactory;
    public final ExecutorProvider executorProvider;
    public final MlKitContext mlKitContext;

    public final BarcodeDetector createDetector(CacheKey cacheKey) {
        Object defaultOptions = BarcodeDetector.defaultOptions;

        BarcodeDetectorEngine engine = (BarcodeDetectorEngine) detectorFactory.get(cacheKey);
        // Throws if cacheKey is null, but only after the factory call has used it.
        cacheKey.getClass();

        Executor executor = (Executor) executorProvider.executor.get();
        boolean availability = BarcodeUtils.isDynamiteModuleAvailable();

        String moduleName;
        // Makes the same name choice DetectorFactory makes, so the detector and its engine log
        // under the same module name.
        if (true != availability) {
            moduleName = "play-services-mlkit-barcode-scanning";
        } else {
            moduleName = "barcode-scanning";
        }

        BarcodeDetectorImpl barcodeDetectorImpl = TaskFactory.forModule(moduleName);
        return new BarcodeDetector(cacheKey, engine, executor, barcodeDetectorImpl, mlKitContext);
    }

    public DetectorProvider(DetectorFactory detectorFactory, ExecutorProvider executorProvider, MlKitContext mlKitContext) {
        this.detectorFactory = detectorFactory;
        this.executorProvider = executorProvider;
        this.mlKitContext = mlKitContext;
    }
}
