// Stand-in for a media library's clock.
package mediautil;

public interface TimeSource {
}
