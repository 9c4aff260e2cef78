/*
 * Checks MiPush report batching through the shared PushManager and TaskScheduler.
 * BatchOperationRunnable queues events and TaskRunnable queues perf reports, and each arms a
 * delayed flush task; the tenth event uploads at once. setUp empties both caches and the uploaded
 * list and sets a short upload interval. tearDown cancels both flush tasks so none fires in a
 * later test.
 */
package libinternals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.database.task.BatchOperationRunnable;
import app.database.task.PushManager;
import app.database.task.TaskRunnable;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import push.compat.TaskScheduler;

/** MiPush client-report batching: events and perf reports upload at ten, else after the upload interval. */
@RunWith(RobolectricTestRunner.class)
public class ReportBatchingTest {
  private Application app;
  private PushManager manager;
  private TaskScheduler tasks;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    manager = PushManager.getInstance(app);
    tasks = TaskScheduler.getInstance(app);
    manager.eventCache.drain();
    manager.perfCache.drain();
    manager.uploaded.clear();
    // An interval of 1 lets a pending flush fire within Poll's five-second wait.
    PushManager.uploadInterval = 1;
  }

  @After
  public void tearDown() {
    tasks.cancel("100888");
    tasks.cancel("100889");
  }

  private static nf.EventReport event(int type) {
    nf.EventReport event = new nf.EventReport();
    event.type = type;
    return event;
  }

  @Test
  public void fewerThanTenEventsAreFlushedAfterTheInterval() throws Exception {
    new BatchOperationRunnable(manager, event(3)).run();
    assertTrue(manager.uploaded.isEmpty());
    assertTrue(tasks.isPending("100888"));
    Poll.until(() -> !manager.uploaded.isEmpty());
    assertEquals(1, manager.uploaded.get(0).size());
    assertEquals(0, manager.eventCount());
  }

  @Test
  public void theTenthEventUploadsAtOnceAndCancelsTheFlush() {
    // A long interval keeps the flush from firing while the ten events are added.
    PushManager.uploadInterval = 30;
    new BatchOperationRunnable(manager, event(1)).run();
    assertTrue(tasks.isPending("100888"));
    // One event plus these eight makes nine, still below the batch size; the tenth below uploads
    // all ten together and cancels the pending flush.
    for (int i = 0; i < 8; i++) new BatchOperationRunnable(manager, event(i % 2)).run();
    assertTrue(manager.uploaded.isEmpty());
    new BatchOperationRunnable(manager, event(2)).run();
    assertEquals(1, manager.uploaded.size());
    assertEquals(10, manager.uploaded.get(0).size());
    assertFalse(tasks.isPending("100888"));
  }

  @Test
  public void perfReportsMergeByTypeAndCode() throws Exception {
    new TaskRunnable(0, manager, perf(5, 200, 3, 120)).run();
    new TaskRunnable(0, manager, perf(5, 200, 1, 40)).run();
    new TaskRunnable(0, manager, perf(5, 201, 1, 7)).run();
    // Reports with the same type and code merge: 5#200 gets count 3 + 1 = 4 and total 120 + 40 =
    // 160, while code 201 stays separate, which gives two entries.
    assertEquals(2, manager.perfCount());
    HashMap<String, nf.PerfReport> group = manager.perfCache.entries.get("5#200");
    nf.PerfReport merged = group.values().iterator().next();
    assertEquals(4, merged.count);
    assertEquals(160, merged.total);
    assertTrue(tasks.isPending("100889"));
    Poll.until(() -> !manager.uploaded.isEmpty());
    // The flush then uploads both merged entries in one batch.
    assertEquals(2, manager.uploaded.get(0).size());
  }

  private static nf.PerfReport perf(int type, int code, long count, long total) {
    nf.PerfReport report = new nf.PerfReport();
    report.type = type;
    report.code = code;
    report.count = count;
    report.total = total;
    return report;
  }
}
