// Stand-in for CameraX's FallbackStrategy: a quality and the rule (e.g. 2, higher quality than) to fall back by.
package shared;

public final class QualityStrategy {
    public final Object quality;
    public final int rule;

    public QualityStrategy(Object quality, int rule) {
        this.quality = quality;
        this.rule = rule;
    }
}
