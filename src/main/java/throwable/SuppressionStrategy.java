/*
 * Adds a suppressed exception: when the Android SDK level, read by reflection, is below 19 it uses
 * the base class's way, otherwise Throwable.addSuppressed directly.
 */
package throwable;

public class SuppressionStrategy extends kotlin.internal.PlatformImplementations {
  @Override
  public final void addSuppressed(Throwable cause, Throwable exception) {
    Integer num = SdkVersion.sdkInt;
    if (num == null ? false : num.intValue() < 19) {
      super.addSuppressed(cause, exception);
    } else {
      cause.addSuppressed(exception);
    }
  }

  public static final class SdkVersion {
    public static final Integer sdkInt;

    static {
      Integer num;
      try {
        // Looked up by reflection so the class loads off Android too; any failure, non-Integer
        // value or non-positive level leaves sdkInt null, which counts as not below 19.
        Object version = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
        if (version instanceof Integer) {
          num = (Integer) version;
        } else {
          num = null;
        }
      } catch (Throwable e) {
        num = null;
      }
      sdkInt = (num == null ? false : num.intValue() > 0) ? num : null;
    }
  }
}
