// Plain stand-in for CameraX's capture result check (the AE precapture result it waits for).
package unnamed;

public final class ResultCheck {
    public final int kind;

    public ResultCheck(int kind) {
        this.kind = kind;
    }
}
