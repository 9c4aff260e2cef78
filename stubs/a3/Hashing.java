// Stand-in for the MiPush SDK's perf report key: the MD5 (hex) of what identifies the report, so two
// reports of one package, type and code share a key.
package a3;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Hashing {
  public static String hash(nf.PerfReport report) {
    String identity = report.pkgName + "#" + report.type + "#" + report.code;
    try {
      StringBuilder hex = new StringBuilder();
      for (byte b : MessageDigest.getInstance("MD5").digest(identity.getBytes(StandardCharsets.UTF_8))) {
        hex.append(String.format("%02x", b));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      return identity;
    }
  }
}
