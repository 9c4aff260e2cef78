/*
 * Session that attaches an InputImage and returns a Task. Its close is bound to ON_DESTROY, so an
 * observed lifecycle closes the session automatically.
 */
package app.image;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.tasks.Task;

import d9.ModuleApi;

import java.io.Closeable;

import input.InputImage;

public interface ImageSession extends ModuleApi, LifecycleObserver, Closeable {

    Task attach(InputImage painter);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();

}
