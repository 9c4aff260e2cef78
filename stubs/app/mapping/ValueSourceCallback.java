// Plain stand-in for an unidentified library type of the r8-merged app/mapping/ValueSource: the callback that refers back to its source.
package app.mapping;

public final class ValueSourceCallback {
  public final ValueSource source;

  public ValueSourceCallback(ValueSource source) {
    this.source = source;
  }
}
