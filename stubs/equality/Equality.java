// Plain stand-in for an unidentified library type of the r8-merged app/mapping/ValueSource: a pair of values.
package equality;

public interface Equality {
  Object first();

  Object second();
}
