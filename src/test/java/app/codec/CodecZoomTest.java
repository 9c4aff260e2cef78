/*
 * Drives zoom requests through CancellableFutureTask, whose runner, RegionFuture, takes a weighted
 * element and applies a ratio to a scalable target. The target is reached through a holder,
 * session, device, control and handle. FutureCallbackTask then passes the finished, cancelled or
 * unfinished future to a ZoomCallback. In every case checked, the callback clears its
 * AutoZoomOwner's zooming flag, and it stores the ratio only after a successful zoom.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.task.Completion;
import device.Control;
import device.Device;
import handles.Handle;
import holders.Holder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import scaling.ScalableTarget;
import session.Session;

/** A zoom request runs through its future. */
@RunWith(RobolectricTestRunner.class)
public class CodecZoomTest {

    /**
     * JUnit creates a new test instance for each test method, so each test starts with a fresh
     * target.
     */
    private final ScalableTarget target = new ScalableTarget();

    /**
     * limit caps the applied ratio and weight sets the ratio requested; a null handle makes the
     * request apply nothing and yield 0.
     */
    private CancellableFutureTask request(Handle handle, float limit, float weight) {
        Holder holder = new Holder();
        holder.value = new Session(new Device(new Control(handle)));
        Anchor anchor = new Anchor(holder, limit);
        CancellableFutureTask task = new CancellableFutureTask();
        task.runner = new RegionFuture(task, new WeightedElement(anchor, weight));
        return task;
    }

    /**
     * Sets zooming first, so the tests can see the callback clear it.
     */
    private static ZoomCallback callback(AutoZoomOwner owner) {
        owner.zooming.set(true);
        return new ZoomCallback(owner, null, 1.0f, null, 4.0f);
    }

    @Test
    public void zoomRequestIsClampedAppliedAndReachesTheOwner() throws Exception {
        CancellableFutureTask task = request(new Handle(target), 2.5f, 3.0f);
        // Weight 3.0 exceeds the 2.5 limit, so 2.5 is applied and becomes the future's value; the
        // runner is dropped once the task is done.
        task.run();
        assertEquals(2.5f, target.scale, 0);
        assertEquals(2.5f, (Float) task.get(), 0);
        assertEquals(null, task.runner);

        AutoZoomOwner owner = new AutoZoomOwner();
        new FutureCallbackTask(task, callback(owner)).run();
        assertEquals(2.5f, owner.zoomRatio, 0);
        assertFalse(owner.zooming.get());
    }

    @Test
    public void ratioIsRaisedToOneAndUnlimitedWithoutLimit() throws Exception {
        // A weight of 0.4 is raised to 1.0, while a limit of 0 means no cap, so 7 passes through
        // unchanged.
        CancellableFutureTask low = request(new Handle(target), 0f, 0.4f);
        low.run();
        assertEquals(1.0f, (Float) low.get(), 0);
        CancellableFutureTask high = request(new Handle(target), 0f, 7f);
        high.run();
        assertEquals(7f, target.scale, 0);
    }

    @Test
    public void cameraWithoutSessionAppliesNothing() throws Exception {
        CancellableFutureTask task = request(null, 2f, 2f);
        task.run();
        assertEquals(0f, (Float) task.get(), 0);
        AutoZoomOwner owner = new AutoZoomOwner();
        new FutureCallbackTask(task, callback(owner)).run();
        // A result of 0 is not stored, so zoomRatio stays at 1.0.
        assertEquals(1.0f, owner.zoomRatio, 0);
        assertFalse(owner.zooming.get());
    }

    @Test
    public void cancelledOrUnfinishedFutureReachesOnZoomFailed() {
        CancellableFutureTask cancelled = request(new Handle(target), 2f, 2f);
        // Cancelling before run means run applies nothing, leaving the target scale at 1.0.
        assertTrue(cancelled.cancel(false));
        cancelled.run();
        assertEquals(1.0f, target.scale, 0);
        AutoZoomOwner owner = new AutoZoomOwner();
        new FutureCallbackTask(cancelled, callback(owner)).run();
        assertFalse(owner.zooming.get());
        assertTrue(cancelled.isCancelled());

        AutoZoomOwner owner2 = new AutoZoomOwner();
        // This future is never run, so the callback sees it unfinished; it still clears zooming
        // and leaves the ratio at 1.0.
        new FutureCallbackTask(request(new Handle(target), 2f, 2f), callback(owner2)).run();
        assertFalse(owner2.zooming.get());
        assertEquals(1.0f, owner2.zoomRatio, 0);
    }

    @Test
    public void failureRelayFailsTheEmitter() {
        List<Exception> failed = new ArrayList<>();
        Exception error = new CancellationException("gone");
        // The task gets a Completion and a supplier that returns the error; the error must reach
        // the Completion's consumer once, as the same instance.
        new FutureCallbackTask(new Completion(failed::add), () -> error).run();
        assertEquals(1, failed.size());
        assertSame(error, failed.get(0));
    }
}
