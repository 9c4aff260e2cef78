/*
 * Applies a weighted scale request to a device and relays a completed future's outcome into a
 * pending result. adapt raises the weight to at least 1, caps it by the anchor's limit when that
 * limit is positive, sets it as the scale of the device's current target, and returns a completed
 * future holding the value applied, or 0 when the device is unavailable. trigger converts a
 * completed future's value, null, failure or cancellation into stored form and publishes it into
 * result by compare-and-set, unless result already holds a value.
 */
package app.codec;

import device.Control;
import device.Device;
import device.UnavailableException;
import handles.Handle;
import holders.Holder;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import scaling.ScalableTarget;
import session.Session;
import session.Settings;
import state.SharedState;
import targets.Target;

public final class RegionFuture extends AsyncStep {
    public final CancellableFutureTask result;
    public final WeightedElement request;

    public RegionFuture(CancellableFutureTask resultFuture, WeightedElement request) {
        super();
        this.result = resultFuture;
        this.request = request;
    }

    @Override
    public final CompletedFuture adapt() {
        WeightedElement request = this.request;
        Anchor anchor = request.element;
        float f = request.weight;
        Holder holder = anchor.target;
        float f2 = anchor.limit;
        // Weights below 1 are raised, so 0.5 becomes 1.
        if (f < 1.0f) {
            f = 1.0f;
        }
        float applied = 0.0f;
        // the limit only applies when it is positive
        if (!(f2 > 0.0f) || !(f > f2)) {
            // Traced: weight 3 with limit 2 gives 2, and with limit 0 or limit 5 it stays 3.
            f2 = f;
        }
        Session session = (Session) holder.value;
        Settings settings = SharedState.settings;
        Device device = (Device) session.owner.instance;
        try {
            Control control = device.control;
            Objects.requireNonNull(control);
            double ratio = f2;
            Handle handle = control.handle;
            // A missing handle is turned into UnavailableException, so the catch runs and the
            // returned value stays 0.
            if (handle == null) {
                throw new UnavailableException();
            }
            Target target = handle.current();
            // Without a current target no scale is set, yet the capped value is still reported as
            // applied.
            if (target != null) {
                ((ScalableTarget) target).setScale((float) ratio);
            }
            applied = f2;
        } catch (UnavailableException e) {
            // nothing is applied while the device is unavailable
        }
        return new CompletedFuture(Float.valueOf(applied));
    }

    @Override
    public final void trigger(CompletedFuture completedFuture) {
        BaseFuture future = this.result;
        completedFuture.getClass();
        if (future.value != null) {
            return;
        }
        Object obj;
        // A future of this internal kind hands over its stored value directly, and an interrupted
        // cancellation is copied with the interrupted flag false, reusing the shared causeless
        // instance when there is no cause.
        if ((Object) completedFuture instanceof InterruptibleFutureTask) {
            obj = ((BaseFuture) (Object) completedFuture).value;
            if (obj instanceof CancellationRequest) {
                CancellationRequest cancellation = (CancellationRequest) obj;
                if (cancellation.wasInterrupted) {
                    Throwable th = cancellation.cause;
                    obj = th != null ? new CancellationRequest(th, false) : CancellationRequest.CAUSELESS;
                }
            }
            Objects.requireNonNull(obj);
        } else {
            boolean isCancelled = completedFuture.isCancelled();
            // get is skipped only when the source is cancelled and cancellation causes are off,
            // and then the shared causeless cancellation is stored.
            if (BaseFuture.generateCancellationCauses | !isCancelled) {
                boolean interrupted = false;
                try {
                    Object value;
                    try {
                        // Interrupts during get are swallowed and get is retried, then the
                        // interrupt flag is restored on the thread so it is not lost.
                        while (true) {
                            try {
                                value = completedFuture.get();
                                break;
                            } catch (InterruptedException e) {
                                interrupted = true;
                            }
                        }
                    } finally {
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                    // A cancelled future whose get still returned is stored as a cancellation
                    // explaining the mismatch, and a null value becomes the NULL sentinel because
                    // null in result means not yet set.
                    if (isCancelled) {
                        obj = new CancellationRequest(new IllegalArgumentException("get() did not throw CancellationException, despite reporting isCancelled() == true: ".concat(String.valueOf(completedFuture))), false);
                    } else if (value == null) {
                        obj = BaseFuture.NULL;
                    } else {
                        obj = value;
                    }
                } catch (ExecutionException e) {
                    if (isCancelled) {
                        obj = new CancellationRequest(new IllegalArgumentException("get() did not throw CancellationException, despite reporting isCancelled() == true: ".concat(String.valueOf(completedFuture)), e), false);
                    } else {
                        // The failure stored is the cause inside the ExecutionException, not the
                        // wrapper.
                        obj = new FailureHolder(e.getCause());
                    }
                } catch (CancellationException e) {
                    if (!isCancelled) {
                        obj = new FailureHolder(new IllegalArgumentException("get() threw CancellationException, despite reporting isCancelled() == false: ".concat(String.valueOf(completedFuture)), e));
                    } else {
                        obj = new CancellationRequest(e, false);
                    }
                } catch (Exception | Error e) {
                    obj = new FailureHolder(e);
                }
            } else {
                obj = CancellationRequest.CAUSELESS;
                Objects.requireNonNull(obj);
            }
        }
        // Only the caller whose compare-and-set replaces null runs complete, so racing completions
        // finish result once.
        if (BaseFuture.atomicHelper.casValue(future, null, obj)) {
            BaseFuture.complete(future);
        }
    }
}
