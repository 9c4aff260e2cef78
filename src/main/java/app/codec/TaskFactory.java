package app.codec;

import android.content.Context;

import app.common.ValueProvider;

import java.util.HashMap;

import mlkit.MlKitContext;

/**
 * Hands out one event logger per library name, made on first use in the ML Kit context.
 */
public final class TaskFactory {
    private static final HashMap<String, BarcodeDetectorImpl> loggers = new HashMap<>();

    private TaskFactory() {
    }

    public static synchronized BarcodeDetectorImpl forModule(String name) {
        BarcodeDetectorImpl logger = loggers.get(name);
        if (logger == null) {
            Context context = MlKitContext.getInstance().getContext();
            logger = new BarcodeDetectorImpl(context, new ValueProvider(context), new ModelOptions(context), name);
            loggers.put(name, logger);
        }
        return logger;
    }
}
