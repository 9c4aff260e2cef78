// Stand-in for the MiPush SDK's online config keys: called members only.
package push.compat;

public enum ConfigKey {
  UploadSwitch(1),
  UploadFrequency(2),
  MdKaSwitch(3);

  private final int value;

  ConfigKey(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
