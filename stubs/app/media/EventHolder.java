// Plain stand-in for a media3 event holder (obfuscated app.media): wraps the event source.
package app.media;

public final class EventHolder {
  public final t0.EventSource source;

  public EventHolder(t0.EventSource source) {
    this.source = source;
  }
}
