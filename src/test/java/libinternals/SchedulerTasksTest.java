/*
 * Exercises TaskScheduler and the helper runnables built around it. The scheduler here pairs a
 * single-thread executor, whose threads NamedThreadFactory names, with a separate scheduled
 * executor. Delayed and repeating work is timed on the scheduled executor, but the thread-name
 * checks show it runs on the executor thread. Later tests run MultiTaskRunnable, WorkRunnable and
 * DispatchRunnable directly with inline or rejecting executors to check listener release, observer
 * registration, topic subscription, view detaching, background-state updates and focus requests.
 */
package libinternals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.scheduler.NamedThreadFactory;
import app.scheduler.TaskScheduler;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scheduler: named threads, and delayed tasks that run on the executor and report failures. */
@RunWith(RobolectricTestRunner.class)
public class SchedulerTasksTest {
  /**
   * Both executors are single-threaded, so tasks run one at a time on the thread the factory
   * names.
   */
  private final TaskScheduler scheduler = new TaskScheduler(
      Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase Background", 10, null)),
      Executors.newSingleThreadScheduledExecutor());

  @Test
  public void threadFactoryNamesItsThreadsInOrder() throws Exception {
    NamedThreadFactory factory = new NamedThreadFactory("Firebase Lite", 0, null);
    AtomicReference<String> ranOn = new AtomicReference<>();
    // The counter advances when a thread is created, not when it starts, so the second thread is
    // #1 although the first has not run; starting the first then shows the task sees that same
    // name.
    Thread first = factory.newThread(() -> ranOn.set(Thread.currentThread().getName()));
    assertEquals("Firebase Lite Thread #0", first.getName());
    assertEquals("Firebase Lite Thread #1", factory.newThread(() -> {}).getName());
    first.start();
    first.join(2000);
    assertEquals("Firebase Lite Thread #0", ranOn.get());
  }

  @Test
  public void delayedTaskRunsOnTheExecutorAfterItsDelay() throws Exception {
    AtomicReference<String> ranOn = new AtomicReference<>();
    long start = System.nanoTime();
    ScheduledFuture<?> future = scheduler.schedule(() -> ranOn.set(Thread.currentThread().getName()), 100, TimeUnit.MILLISECONDS);
    assertEquals(null, future.get(5, TimeUnit.SECONDS));
    // The elapsed time must be at least the 100 ms delay, and the thread name shows the task ran
    // on the executor rather than on the scheduling thread.
    assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(100));
    assertEquals("Firebase Background Thread #0", ranOn.get());
  }

  @Test
  public void delayedCallableAnswersItsResult() throws Exception {
    assertEquals(Integer.valueOf(42), scheduler.schedule(() -> 42, 10, TimeUnit.MILLISECONDS).get(5, TimeUnit.SECONDS));
  }

  @Test
  public void failuresReachTheFuture() throws Exception {
    IllegalStateException boom = new IllegalStateException("boom");
    try {
      // The cast picks the Runnable overload. The exact exception instance must come back as the
      // ExecutionException's cause, and a checked IOException thrown by a Callable is carried the
      // same way.
      scheduler.schedule((Runnable) () -> { throw boom; }, 10, TimeUnit.MILLISECONDS).get(5, TimeUnit.SECONDS);
      fail();
    } catch (ExecutionException e) {
      assertSame(boom, e.getCause());
    }
    try {
      scheduler.schedule((java.util.concurrent.Callable<Object>) () -> { throw new java.io.IOException("io"); }, 10, TimeUnit.MILLISECONDS).get(5, TimeUnit.SECONDS);
      fail();
    } catch (ExecutionException e) {
      assertEquals("io", e.getCause().getMessage());
    }
  }

  @Test
  public void repeatedRunsOnTheExecutorReportTheirFailure() throws Exception {
    java.util.concurrent.atomic.AtomicInteger runs = new java.util.concurrent.atomic.AtomicInteger();
    IllegalStateException boom = new IllegalStateException("third run");
    Runnable task = () -> {
      if (runs.incrementAndGet() == 3) throw boom;
    };
    // FixedRateTask: the scheduler thread hands each run to the executor (MultiTaskRunnable kind 0).
    ScheduledFuture<?> future = scheduler.scheduleAtFixedRate(task, 0, 20, TimeUnit.MILLISECONDS);
    try {
      future.get(5, TimeUnit.SECONDS);
      fail();
    } catch (ExecutionException e) {
      assertSame(boom, e.getCause());
    }
    // The first sleep lets any run already started finish; an unchanged count over the second
    // sleep shows no further runs began.
    Thread.sleep(100);
    int settled = runs.get();
    Thread.sleep(100);
    assertEquals(settled, runs.get()); // the failure stopped the schedule
  }

  @Test
  public void fixedDelayRunsAreSpacedByTheDelayOnTheExecutor() throws Exception {
    java.util.List<Long> starts = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
    AtomicReference<String> ranOn = new AtomicReference<>();
    // FixedDelayTask: WorkRunnable kind 0 hands each run to the executor.
    ScheduledFuture<?> future = scheduler.scheduleWithFixedDelay(() -> {
      ranOn.set(Thread.currentThread().getName());
      starts.add(System.nanoTime());
    }, 50, 60, TimeUnit.MILLISECONDS);
    Poll.until(() -> starts.size() >= 3);
    assertTrue(future.cancel(false));
    assertEquals("Firebase Background Thread #0", ranOn.get());
    for (int i = 1; i < 3; i++) {
      // Each gap between starts is checked against 55 ms rather than the full 60 ms delay, which
      // leaves 5 ms of slack for timer precision.
      assertTrue(starts.get(i) - starts.get(i - 1) >= TimeUnit.MILLISECONDS.toNanos(55));
    }
    int settled = starts.size();
    Thread.sleep(200);
    assertTrue(starts.size() <= settled + 1); // cancelled: at most a run already handed over
  }

  @Test
  public void cancellingBeforeTheDelayKeepsTheTaskFromRunning() throws Exception {
    AtomicReference<Boolean> ran = new AtomicReference<>(false);
    ScheduledFuture<?> future = scheduler.schedule(() -> ran.set(true), 300, TimeUnit.MILLISECONDS);
    assertTrue(future.cancel(false));
    // Waiting 500 ms, well past the 300 ms delay, shows the cancelled task never ran.
    Thread.sleep(500);
    assertEquals(false, ran.get());
  }

  @Test
  public void stateTrackerReleasesListenersOnTheirExecutorUntilItFails() {
    h1.StateTracker tracker = new h1.StateTracker();
    h1.StateListener listener = new h1.StateListener();
    // Runnable::run executes inline, so the release has happened before run() returns.
    new app.scheduler.MultiTaskRunnable(tracker.new Callback(), (java.util.concurrent.Executor) Runnable::run, listener, 3).run();
    assertTrue(listener.released);
    // A rejecting executor drops that notification.
    h1.StateListener dropped = new h1.StateListener();
    // run() returns normally even though this executor throws RejectedExecutionException, and the
    // listener stays unreleased.
    new app.scheduler.MultiTaskRunnable(tracker.new Callback(), (java.util.concurrent.Executor) r -> {
      throw new java.util.concurrent.RejectedExecutionException();
    }, dropped, 3).run();
    // Once the tracker is set to ERROR, a new listener is not released even with a working
    // executor.
    tracker.status = h1.StateTracker.Status.ERROR;
    h1.StateListener late = new h1.StateListener();
    new app.scheduler.MultiTaskRunnable(tracker.new Callback(), (java.util.concurrent.Executor) Runnable::run, late, 3).run();
    assertEquals(false, dropped.released || late.released);
  }

  @Test
  public void observerIsRegisteredWithItsExecutorAndGetsTheCurrentValue() {
    h1.StateTracker.ObserverMap observers = new h1.StateTracker.ObserverMap();
    observers.current = "OPEN";
    java.util.List<Object> heard = new java.util.ArrayList<>();
    j0.ObservableValue.Observer observer = heard::add;
    java.util.concurrent.Executor executor = Runnable::run;
    new app.scheduler.WorkRunnable(observers, observer, executor, 2).run();
    // The observer is stored with the executor it was registered with, and it is sent the current
    // value OPEN at once.
    assertSame(executor, observers.executors.get(observer));
    assertEquals(java.util.Arrays.asList("OPEN"), heard);
  }

  @Test
  public void topicSubscriptionCompletesItsResultAndAMissingTopicFailsIt() throws Exception {
    // The plugin runs it on its background pool (waiting for the task is not allowed on the main thread).
    com.google.android.gms.tasks.TaskCompletionSource<Void> subscribed = new com.google.android.gms.tasks.TaskCompletionSource<>();
    // The submitted run finishes only after the subscription completes, so the main looper is
    // idled on every poll to let that continuation run.
    java.util.concurrent.Future<?> run = scheduler.executor.submit(new app.bridge.DispatchRunnable(9, java.util.Collections.singletonMap("topic", "news"), subscribed));
    Poll.until(() -> { // the subscription's continuation runs on the main thread
      org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
      return run.isDone();
    });
    assertTrue(subscribed.getTask().isSuccessful());
    com.google.android.gms.tasks.TaskCompletionSource<Void> missing = new com.google.android.gms.tasks.TaskCompletionSource<>();
    // Without a topic entry, the result fails with a NullPointerException, and this run finishes
    // without the main looper being idled.
    scheduler.executor.submit(new app.bridge.DispatchRunnable(9, java.util.Collections.emptyMap(), missing)).get(5, TimeUnit.SECONDS);
    assertTrue(missing.getTask().getException() instanceof NullPointerException);
  }

  @Test
  public void animationEndDetachesTheAnimatedViewAndCompletesItsOperation() {
    android.widget.FrameLayout container = new android.widget.FrameLayout(org.robolectric.RuntimeEnvironment.getApplication());
    android.view.View view = new android.view.View(container.getContext());
    container.addView(view);
    container.startViewTransition(view);
    container.removeView(view); // the exit animation keeps it attached while it runs
    effects.EffectsController.AnimationEndRunnable end = new effects.EffectsController.AnimationEndRunnable();
    end.operation = new effects.EffectsController.Operation();
    end.operation.owner = new effects.EffectsController();
    end.operation.view = view;
    // The dispatch must end the transition so the view loses its parent, and it must mark the
    // owning controller completed.
    new app.bridge.DispatchRunnable(11, container, end).run();
    assertEquals(null, view.getParent());
    assertTrue(end.operation.owner.completed);
  }

  @Test
  public void resourceManagementFlagNotifiesTheBackgroundStateOnlyWhenItChanges() throws Exception {
    app.apps.FirebaseAppInstance firebaseApp = new app.apps.FirebaseAppInstance();
    app.apps.FirebaseAppInstance.apps.put("[DEFAULT]", firebaseApp);
    e9.BackgroundTracker.instance.inBackground.set(true);
    // Two runs with the same flag record a single true in backgroundStates, so the state is passed
    // on only when it changes.
    for (int i = 0; i < 2; i++) {
      com.google.android.gms.tasks.TaskCompletionSource<Void> done = new com.google.android.gms.tasks.TaskCompletionSource<>();
      new app.scheduler.MultiTaskRunnable("[DEFAULT]", true, done, 2).run();
      assertTrue(done.getTask().isSuccessful());
    }
    assertEquals(java.util.Arrays.asList(true), firebaseApp.backgroundStates);
    com.google.android.gms.tasks.TaskCompletionSource<Void> missing = new com.google.android.gms.tasks.TaskCompletionSource<>();
    // An app name not in FirebaseAppInstance.apps fails the result with IllegalStateException; the
    // default entry is then removed so later tests do not find it.
    new app.scheduler.MultiTaskRunnable("other", true, missing, 2).run();
    assertTrue(missing.getTask().getException() instanceof IllegalStateException);
    app.apps.FirebaseAppInstance.apps.remove("[DEFAULT]");
  }

  @Test
  public void focusRequestFailsWhenInactiveOrUnsupportedAndOtherwiseArmsItsTimeout() throws Exception {
    v.FocusControl control = new v.FocusControl();
    app.media.FocusAction action = new app.media.FocusAction();
    action.afPoints.add(new android.graphics.PointF(0.5f, 0.5f));
    java.util.List<androidx.concurrent.futures.CallbackToFutureAdapter.Completer<app.media.FocusResult>> completers = new java.util.ArrayList<>();
    java.util.List<com.google.common.util.concurrent.ListenableFuture<app.media.FocusResult>> futures = new java.util.ArrayList<>();
    for (int i = 0; i < 3; i++) {
      // getFuture runs its lambda at once, so each completer is in the list before it is used
      // below.
      futures.add(androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(c -> completers.add(c)));
    }
    // In this first run the control is inactive, so the request is cancelled.
    new app.scheduler.MultiTaskRunnable(control, completers.get(0), action, 5).run();
    control.active = true;
    new app.scheduler.MultiTaskRunnable(control, completers.get(1), action, 5).run(); // no AF region supported
    // With one AF region supported, the third request is accepted.
    control.control.characteristics.values.put(android.hardware.camera2.CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 1);
    new app.scheduler.MultiTaskRunnable(control, completers.get(2), action, 5).run();
    for (int i = 0; i < 2; i++) {
      try {
        futures.get(i).get(1, TimeUnit.SECONDS);
        fail();
      } catch (ExecutionException e) {
        assertTrue((i == 0 ? app.media.ControlException.Cancelled.class : IllegalArgumentException.class).isInstance(e.getCause()));
      }
    }
    assertSame(completers.get(2), control.focusCompleter);
    assertEquals(1, control.afRectangles.length);
    // The expected rectangle is centred on (2000, 1500) and spans 400 by 300, so the point (0.5,
    // 0.5) sits in its middle.
    assertEquals(new android.graphics.Rect(1800, 1350, 2200, 1650), control.afRectangles[0].getRect());
    // An accepted request keeps its completer, arms the focus timeout without an auto-cancel and
    // adds one capture listener.
    assertTrue(control.autoFocusing && control.focusTimeoutFuture != null && control.autoCancelFuture == null);
    assertEquals(1, control.control.captureListeners.size());
    // shutdownNow stops the control's executor so the armed timeout cannot fire after the test.
    control.executor.shutdownNow();
  }
}
