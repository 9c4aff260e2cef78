// Stand-in for a media library's selection entry: its value.
package selection;

public class SelectionEntry {
    public final Object value;

    public SelectionEntry(Object value) {
        this.value = value;
    }
}
