// Stand-in for a media session's command result: its value.
package media;

public class CommandResult {
    public final Object value;

    public CommandResult(Object value) {
        this.value = value;
    }
}
