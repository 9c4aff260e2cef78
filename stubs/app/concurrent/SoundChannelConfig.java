// Plain stand-in for an unidentified library type of the r8-merged app/concurrent/HandlerPostFunction: applies the posted value to its holder.
package app.concurrent;

public final class SoundChannelConfig implements Runnable {
  private final HandlerHolder host;
  private final double value;

  public SoundChannelConfig(HandlerHolder host, double value) {
    this.host = host;
    this.value = value;
  }

  @Override
  public void run() {
    host.value = value;
  }
}
