// Plain stand-in for the camerax plugin's AspectRatioStrategy proxy API (app.webview.h2_2): a, its registrar.
package app.webview;

public class h2_2 {
    public final ProxyRegistrarHolder a;

    public h2_2(ProxyRegistrarHolder registrar) {
        this.a = registrar;
    }

    /** The registrar as the proxy APIs reach it: c, the instance manager keyed by Dart's identifiers. */
    public static class ProxyRegistrarHolder {
        public final Instances c = new Instances();
    }

    /** The instance manager: a adds an instance under Dart's identifier. */
    public static class Instances {
        public final java.util.Map<Long, Object> instances = new java.util.concurrent.ConcurrentHashMap<>();

        public void a(long identifier, Object instance) {
            instances.put(identifier, instance);
        }
    }
}
