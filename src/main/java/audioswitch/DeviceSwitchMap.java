/*
 * Maps each State's ordinal to a fixed case number from 1 to 3, so a switch can use constant cases
 * whatever order the enum is declared in. The three public tables list the states in different
 * orders, and each is filled once in the static initializer. Ordinals left unset stay 0 and match
 * no case. For example, the first table gives STOPPED the value 1 and leaves ACTIVATED and STARTED
 * at 0.
 */
package audioswitch;

// Ordinal lookup tables for switches over AudioSwitchBase.State.
public final class DeviceSwitchMap {
    /**
     * Sized from State.values(), so a new state still fits but maps to 0 until it is given a
     * number.
     */
    public static final int[] $SwitchMap$audioswitch$AudioSwitchBase$State = new int[AudioSwitchBase.State.values().length];
    public static final int[] $SwitchMap$audioswitch$AudioSwitchBase$State$;
    public static final int[] $SwitchMap$audioswitch$AudioSwitchBase$State$$;

    static {
        AudioSwitchBase.State stopped = AudioSwitchBase.State.STOPPED;
        $SwitchMap$audioswitch$AudioSwitchBase$State[stopped.ordinal()] = 1;
        int[] unusedMap = new int[AudioSwitchBase.State.values().length];
        AudioSwitchBase.State activated = AudioSwitchBase.State.ACTIVATED;
        unusedMap[activated.ordinal()] = 1;
        AudioSwitchBase.State started = AudioSwitchBase.State.STARTED;
        unusedMap[started.ordinal()] = 2;
        unusedMap[stopped.ordinal()] = 3;
        $SwitchMap$audioswitch$AudioSwitchBase$State$ = new int[AudioSwitchBase.State.values().length];
        // Case order here is STARTED 1, ACTIVATED 2, STOPPED 3.
        $SwitchMap$audioswitch$AudioSwitchBase$State$[started.ordinal()] = 1;
        $SwitchMap$audioswitch$AudioSwitchBase$State$[activated.ordinal()] = 2;
        $SwitchMap$audioswitch$AudioSwitchBase$State$[stopped.ordinal()] = 3;
        $SwitchMap$audioswitch$AudioSwitchBase$State$$ = new int[AudioSwitchBase.State.values().length];
        // Case order here is ACTIVATED 1, STARTED 2, STOPPED 3.
        $SwitchMap$audioswitch$AudioSwitchBase$State$$[activated.ordinal()] = 1;
        $SwitchMap$audioswitch$AudioSwitchBase$State$$[started.ordinal()] = 2;
        $SwitchMap$audioswitch$AudioSwitchBase$State$$[stopped.ordinal()] = 3;
    }
}
