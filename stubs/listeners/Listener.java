// Plain stand-in for an unidentified library type of the r8-merged app/mapping/ValueSource: a listener that keeps a callback.
package listeners;

public class Listener {
  public Object callback;
}
