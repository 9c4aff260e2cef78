// Plain stand-in for CameraX's merged observer lambda (obfuscated a3): hands the value to the observer.
package a3;

import j0.ObservableValue;

public final class ObserverNotifier implements Runnable {
    public final ObservableValue.Observer observer;
    public final Object value;

    public ObserverNotifier(int kind, ObservableValue.Observer observer, Object value) {
        this.observer = observer;
        this.value = value;
    }

    @Override
    public void run() {
        observer.onUpdate(value);
    }
}
