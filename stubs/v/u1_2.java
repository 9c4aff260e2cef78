// Stand-in for camera-camera2's per-camera size source (the camera plugin's kinds of LazySizeProvider,
// LazyHighSpeedSizes and SseServiceProvider): the camera's characteristics with their stream configuration map, and the lazily
// read output sizes.
package v;

import android.hardware.camera2.params.StreamConfigurationMap;

public class u1_2 {
    public Characteristics a;
    public Sizes d;

    public interface Sizes {
        Object a();
    }

    public static class Characteristics {
        public MapCompat map;
        public final java.util.Map<Object, Object> values = new java.util.HashMap<>();

        @SuppressWarnings("unchecked")
        public <T> T a(android.hardware.camera2.CameraCharacteristics.Key<T> key) {
            return (T) values.get(key);
        }

        public MapCompat c() {
            return map;
        }
    }

    public static class MapCompat {
        public MapImpl a;
    }

    public static class MapImpl {
        public StreamConfigurationMap a;
    }
}
