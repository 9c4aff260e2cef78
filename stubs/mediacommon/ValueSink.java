// Stand-in for a media library's value sink.
package mediacommon;

public interface ValueSink {
}
