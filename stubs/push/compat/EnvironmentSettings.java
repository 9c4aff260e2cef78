// Stand-in for the MiPush SDK's environment switch: 1 production (default), 2 sandbox, 3 the other host.
package push.compat;

public final class EnvironmentSettings {
  public static int currentEnvironment = 1;
}
