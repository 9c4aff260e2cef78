// Stand-in for a camera library's surface configuration: a type and a size.
package core;

public final class ConfigEntry {
    public enum Type { PRIV, YUV, JPEG, RAW }

    public enum Size { VGA, PREVIEW, RECORD, MAXIMUM, NOT_SUPPORT }

    public final Type type;
    public final Size size;

    private ConfigEntry(Type type, Size size) {
        this.type = type;
        this.size = size;
    }

    public static ConfigEntry create(Type type, Size size) {
        return new ConfigEntry(type, size);
    }
}
