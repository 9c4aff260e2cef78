// Plain stand-in for an unidentified library type of the r8-merged app/mapping/ValueSource: a pair of longs.
package providers;

public interface LongProvider {
  long first();

  long second();
}
