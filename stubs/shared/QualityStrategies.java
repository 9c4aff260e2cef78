// Stand-in for CameraX's default fallback strategy.
package shared;

public final class QualityStrategies {
    public static final QualityStrategy DEFAULT = new QualityStrategy(null, 0);

    private QualityStrategies() {
    }
}
