// Stand-in for a media library's media item.
package media;

public class MediaItem {
}
