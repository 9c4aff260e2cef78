/*
 * Resolver that puts the future's completer into a shared reference so outside code can complete
 * the future later. It labels the future with the tag plus "-status" for debugging.
 */
package app.media;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class StatusResolver implements CallbackToFutureAdapter.Resolver {
    public final AtomicReference completerRef;
    public final String tag;

    public StatusResolver(AtomicReference atomicReference, String str) {
        this.completerRef = atomicReference;
        this.tag = str;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        this.completerRef.set(completer);
        // For the tag "encoder", the label is "encoder-status".
        return this.tag + "-status";
    }
}
