// Plain stand-in for an unidentified library object (obfuscated app.media.a0_2): only the field that the
// datastore lambdas read.
package app.media;

public class a0_2 {
  public Object m;
}
