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
  private final TaskScheduler scheduler = new TaskScheduler(
      Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase Background", 10, null)),
      Executors.newSingleThreadScheduledExecutor());

  @Test
  public void threadFactoryNamesItsThreadsInOrder() throws Exception {
    NamedThreadFactory factory = new NamedThreadFactory("Firebase Lite", 0, null);
    AtomicReference<String> ranOn = new AtomicReference<>();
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
    Thread.sleep(500);
    assertEquals(false, ran.get());
  }
}
