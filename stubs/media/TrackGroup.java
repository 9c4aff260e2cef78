// Stand-in for a media library's track group: its value.
package media;

public class TrackGroup {
    public final Object value;

    public TrackGroup(Object value) {
        this.value = value;
    }
}
