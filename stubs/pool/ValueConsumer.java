// Plain stand-in for an unidentified library consumer (obfuscated pool): takes one value.
package pool;

public interface ValueConsumer {
  void accept(Object value);
}
