/*
 * Callable that, when run, looks up the host's moduleKey in VersionRegistry.INSTANCE and returns
 * the result; ModuleDetector submits one at construction as versionProvider.
 */
package app.encoding;

import java.util.concurrent.Callable;

import support.VersionRegistry;

public final class LoadStateCallable implements Callable {
    public final ModuleDetector host;

    public LoadStateCallable(ModuleDetector host) {
        this.host = host;
    }

    @Override
    public final Object call() {
        ModuleDetector host = this.host;
        return VersionRegistry.INSTANCE.lookup(host.moduleKey);
    }
}
