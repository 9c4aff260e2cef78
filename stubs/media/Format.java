// Stand-in for a media library's track format.
package media;

public class Format {
}
