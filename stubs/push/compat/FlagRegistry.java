// Plain stand-in for the MiPush SDK's flag registry that app/accessibility/SqlOperation checks is set.
package push.compat;

public final class FlagRegistry {
  public static final class Holder {
    public static final FlagRegistry instance = new FlagRegistry();
  }
}
