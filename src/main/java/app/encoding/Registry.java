package app.encoding;

import app.codec.ImmutableArrayList;

/**
 * What a logged request says about the app and the library that sent it.
 */
public final class Registry {
    public String packageName;
    public String appId;
    public ImmutableArrayList locales;
    public Boolean enabled;
    public String label;
    public String key;
    public String instanceId;
    public Integer typeCode;
    public Integer moduleVersion;
}
