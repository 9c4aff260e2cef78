// Stand-in for the MiPush SDK's flag registry: the shared instance SqlOperation.computeFlags requires.
package push.compat;

public class FlagRegistry {
    public static final class Holder {
        public static FlagRegistry instance = new FlagRegistry();
    }
}
