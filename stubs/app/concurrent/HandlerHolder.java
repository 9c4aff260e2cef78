// Plain stand-in for an unidentified library type of the r8-merged app/concurrent/HandlerPostFunction: holds the handler it posts to and the last value posted.
package app.concurrent;

public class HandlerHolder {
  public Object handler;
  public volatile double value;
}
