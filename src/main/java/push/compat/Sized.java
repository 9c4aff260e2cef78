/*
 * Declares a single method that reports an int size.
 */
package push.compat;

public interface Sized {
  int size();
}
