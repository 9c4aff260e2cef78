// Stand-in for a media library's merged lambda that maps a player's state entry (its body is not in the first commit): hands the entry on.
package app.accessibility;

import functions.Mapper;

public final class CallbackDispatcher implements Mapper<Object, Object> {
    public final int kind;

    public CallbackDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        return input;
    }
}
