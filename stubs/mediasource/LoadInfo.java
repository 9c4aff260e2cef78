// Stand-in for a media library's load event info.
package mediasource;

public class LoadInfo {
}
