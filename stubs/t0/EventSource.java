// Plain stand-in for a media3 event source (obfuscated t0): only what the app's merged runnable uses.
package t0;

public class EventSource {
}
