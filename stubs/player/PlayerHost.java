// Stand-in for a player's listener set owner: the listeners it dispatches events to.
package player;

import events.EventRegistry;

public class PlayerHost {
    public final EventRegistry listeners = new EventRegistry();
}
