// Plain stand-in for a video player plugin's player host: its listeners hear the dispatched playback events.
package pigeon2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class PlayerHost {
  public final Listeners listeners = new Listeners();

  public static final class Listeners {
    public final List<Consumer<Object>> all = new CopyOnWriteArrayList<>();

    public void dispatch(Object event) {
      for (Consumer<Object> listener : all) listener.accept(event);
    }
  }

  public static class Callback {
    public final PlayerHost this$0;

    public Callback(PlayerHost host) {
      this.this$0 = host;
    }
  }
}
