// Stand-in for the camerax plugin's FallbackStrategy API: its registrar's instances, keyed by Dart's identifiers.
package camerax;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QualityStrategyApi {
    public final Registrar registrar = new Registrar();

    public static final class Registrar {
        public final Instances instances = new Instances();
    }

    public static final class Instances {
        public final Map<Long, Object> byIdentifier = new ConcurrentHashMap<>();

        public void add(long identifier, Object instance) {
            byIdentifier.put(identifier, instance);
        }
    }
}
