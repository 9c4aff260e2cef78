// Plain stand-in for CameraX's 3A preparation: where the completer of its wait for the 3A result is kept.
package camera2;

public final class Prepare {
    public static class Result3A {
        public Object result;
    }
}
