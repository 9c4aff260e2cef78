// Plain stand-in for CameraX's precondition check (obfuscated ag): a false state throws.
package ag;

public final class Checks {
  public static void check(Object message, boolean state) {
    if (!state) throw new IllegalStateException(String.valueOf(message));
  }
}
