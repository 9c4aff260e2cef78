// Plain stand-in for Firebase's app check before a token is deleted (obfuscated vb): a missing app is refused.
package vb;

public final class AppValidator {
  public static void validate(Object app) {
    if (app == null) throw new IllegalStateException("FirebaseApp is not initialized");
  }
}
