// Stand-in for a media player's set of event flags.
package player;

public class EventFlags {
}
