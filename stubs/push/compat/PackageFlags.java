// Stand-in for the MiPush SDK's cached package flags: called members only.
package push.compat;

public final class PackageFlags {
  /** Whether the xmsf package's resources are used; null until first looked at. */
  public static Boolean xmsfFlag;
}
