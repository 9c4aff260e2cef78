// Stand-in for CameraX's default resolution selection strategy.
package app.strategies;

public final class SelectionStrategy {
    public static final SelectionStrategy DEFAULT = new SelectionStrategy();
}
