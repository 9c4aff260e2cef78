// Plain stand-in for an unnamed media library's merged function/consumer interface (obfuscated da.d_2): AppIconHandler
// is used through apply_2, ChannelDispatcher through both apply_2 and the consumer c.
package da;

public interface d_2 {
    Object apply_2(Object obj);

    default void c(Object value) {
    }
}
