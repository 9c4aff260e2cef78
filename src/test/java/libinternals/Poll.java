/*
 * Polls a condition every 20 ms for up to five seconds, failing with an AssertionError once that
 * time has passed.
 */
package libinternals;

import java.util.function.BooleanSupplier;

final class Poll {
  static void until(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 5000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
      Thread.sleep(20);
    }
  }
}
