// Plain stand-in for an unidentified library constant (obfuscated a3) that the app's merged runnable reads.
package a3;

public final class SharedConstants {
  public static final String VALUE = "";
}
