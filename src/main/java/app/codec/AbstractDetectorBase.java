/*
 * Abstract Binder base for ModelService implementations, with a DEFAULT_FLAG constant of zero.
 */
package app.codec;

public abstract class AbstractDetectorBase extends android.os.Binder implements ModelService {
  public static final int DEFAULT_FLAG;

  static {
    DEFAULT_FLAG = 0;
  }
}
