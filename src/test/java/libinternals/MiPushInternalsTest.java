/*
 * Exercises MiPush compat code: packet and request encoding round trips, buffer copying, a
 * keep-alive switch change applied through a Handler, and the upload and notification helpers.
 * PushManager, TaskScheduler and ConnectionHolder.Holder.instance keep state from one test to the
 * next. For that reason setUp points AppContext at the test application and empties the event
 * cache and the uploaded list, and tests that install a handler or schedule a task undo it at
 * their end.
 */
package libinternals;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import app.database.task.PushManager;
import com.xiaomi.push.service.a0_2;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import push.compat.AppContext;
import push.compat.BasePacket;
import push.compat.ConfigKey;
import push.compat.ConnectionHolder;
import push.compat.MdKaConfigListener;
import push.compat.PingPacket;
import push.compat.PushRequest;
import push.compat.TaskScheduler;
import push.compat.UploadScheduler;

/** MiPush internals: the ping packet's bytes, the keep-alive config listener and the upload jobs. */
@RunWith(RobolectricTestRunner.class)
public class MiPushInternalsTest {
  private Application app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    AppContext.context = app;
    PushManager manager = PushManager.getInstance(app);
    // Emptying the cache and the uploaded list means the counts asserted later start from zero.
    manager.eventCache.drain();
    manager.uploaded.clear();
  }

  @Test
  public void pingPacketEncodesAndDecodesBack() throws Exception {
    PingPacket ping = new PingPacket();
    ping.content = new byte[] {1, 2, 3};
    // The returned buffer, not the 4-byte one passed in, is what gets read: its position equals
    // getSerializedSize(), and flip() turns that into the limit so parse starts at byte zero.
    ByteBuffer bytes = ping.serialize(ByteBuffer.allocate(4));
    assertEquals(ping.getSerializedSize(), bytes.position());
    bytes.flip();
    BasePacket decoded = BasePacket.parse(bytes);
    assertEquals("PING", decoded.command);
    assertEquals("0", decoded.id);
    assertEquals(0, decoded.channelId);
    assertArrayEquals(new byte[] {1, 2, 3}, decoded.content);
  }

  @Test
  public void pushRequestEncodesAndDecodesBack() {
    PushRequest request = new PushRequest();
    request.hasSequence = true;
    request.sequence = 300;
    request.hasEnabled = true;
    request.enabled = true;
    request.hasInterval = true;
    // The values cover a sequence above one byte, a negative interval and a non-ASCII tag;
    // hasForced was never set, so it decodes false.
    request.interval = -5;
    request.tags = new ArrayList<>(Arrays.asList("a", "тег"));
    byte[] bytes = new byte[request.getSerializedSize()];
    request.writeToBytes(bytes, 0, bytes.length);
    PushRequest decoded = new PushRequest();
    decoded.parseFrom(bytes, 0, bytes.length);
    assertEquals(300, decoded.sequence);
    assertTrue(decoded.enabled);
    assertEquals(-5, decoded.interval);
    assertFalse(decoded.hasForced);
    assertEquals(Arrays.asList("a", "тег"), decoded.tags);
  }

  @Test
  public void pingWithoutPayloadIsNotWritten() {
    ByteBuffer buffer = ByteBuffer.allocate(16);
    // A ping with no content writes nothing: the same buffer comes back with position 0, and its
    // size is 0.
    assertSame(buffer, new PingPacket().serialize(buffer));
    assertEquals(0, buffer.position());
    assertEquals(0, new PingPacket().getSerializedSize());
  }

  @Test
  public void exactBufferCopiesTheRemainingBytesOfBuffersWithoutAnArray() {
    ByteBuffer direct = ByteBuffer.allocateDirect(4).put(new byte[] {1, 2, 3, 4});
    // Direct buffers have no accessible array, so the copy must come from the remaining bytes.
    // Position 1 of [1, 2, 3, 4] leaves [2, 3, 4], and the source's position stays at 1.
    direct.position(1);
    ByteBuffer copy = push.compat.ComparisonUtils.toExactBuffer(direct);
    assertEquals(ByteBuffer.wrap(new byte[] {2, 3, 4}), copy);
    assertEquals(1, direct.position());
    ByteBuffer readOnly = ByteBuffer.wrap(new byte[] {5, 6}).asReadOnlyBuffer();
    assertEquals(ByteBuffer.wrap(new byte[] {5, 6}), push.compat.ComparisonUtils.toExactBuffer(readOnly));
  }

  @Test
  public void mdKaSwitchChangeIsAppliedOnTheKeepAliveThread() {
    ConnectionHolder holder = ConnectionHolder.Holder.instance;
    holder.enabled = true;
    // This handler posts to the main looper, which Robolectric holds until idle() is called, so
    // the switch change stays queued between the two asserts.
    holder.handler = new Handler(Looper.getMainLooper());
    a0_2 config = a0_2.c(app);
    config.addListener(new MdKaConfigListener(1));
    config.update(Map.of(ConfigKey.MdKaSwitch.getValue(), false));
    assertTrue(holder.isEnabled()); // posted, not applied in place
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(holder.isEnabled());
    // Clearing the handler keeps later tests from posting onto the main looper through this shared
    // holder.
    holder.handler = null;
  }

  @Test
  public void uploadSchedulerRunsTheEventUpload() throws Exception {
    PushManager manager = PushManager.getInstance(app);
    ArrayList<nf.ReportItem> events = new ArrayList<>();
    events.add(new nf.EventReport());
    // One event under the key "1" gives the upload something to send; the upload finishes off the
    // test thread, hence the poll.
    manager.eventCache.events.put("1", events);
    a0_2.c(app).update(Map.of(ConfigKey.UploadSwitch.getValue(), true));
    UploadScheduler scheduler = new UploadScheduler();
    scheduler.context = app;
    scheduler.scheduleUpload(a0_2.c(app), TaskScheduler.getInstance(app), false);
    Poll.until(() -> !manager.uploaded.isEmpty());
    assertEquals(1, manager.uploaded.get(0).size());
    assertTrue(app.getSharedPreferences("mipush_extra", 0).getLong("last_upload_time", 0) > 0);
  }

  @Test
  public void notificationBuilderSetsAWellFormedColourAndRunsItsHookBeforeEachBuild() {
    int[] hooks = {0};
    push.compat.ExtendedNotificationBuilder builder = new push.compat.ExtendedNotificationBuilder(app) {
      @Override public void beforeBuild() {
        hooks[0]++;
      }
    };
    builder.setSmallIcon(android.R.drawable.ic_dialog_info);
    // An unparseable colour string leaves the colour at 0, while #FF0000 parses to opaque red
    // 0xFFFF0000; two build() calls mean beforeBuild ran once per build.
    builder.setColorSafely("not a colour");
    assertEquals(0, builder.build().color);
    builder.setColorSafely("#FF0000");
    assertEquals(0xFFFF0000, builder.build().color);
    assertEquals(2, hooks[0]);
    assertEquals(com.callenix.app.R.string.overlay_answer, builder.getResourceId("overlay_answer", "string", app.getPackageName()));
    assertEquals(0, builder.getResourceId("", "string", app.getPackageName()));
  }

  @Test
  public void periodicUploadIsScheduledOnlyWhileSwitchedOn() {
    TaskScheduler tasks = TaskScheduler.getInstance(app);
    UploadScheduler scheduler = new UploadScheduler();
    scheduler.context = app;
    a0_2 config = a0_2.c(app);
    config.update(Map.of(ConfigKey.UploadSwitch.getValue(), false));
    scheduler.scheduleUpload(config, tasks, true);
    // With the upload switch off, no task "100887" is pending. Turning it on with a frequency of
    // 10 schedules the task, which is then cancelled so it does not outlive the test.
    assertFalse(tasks.isPending("100887"));
    config.update(Map.of(ConfigKey.UploadSwitch.getValue(), true, ConfigKey.UploadFrequency.getValue(), 10));
    scheduler.scheduleUpload(config, tasks, true);
    assertTrue(tasks.isPending("100887"));
    tasks.cancel("100887");
  }
}
