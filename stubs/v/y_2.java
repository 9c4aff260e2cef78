// Plain stand-in for CameraX's capture pipeline (obfuscated v.y_2): its screen-flash task's torch check and control.
package v;

public final class y_2 {
    public static class g_2 {
        public final Quirks e = new Quirks();
        public final Control a = new Control();
    }

    public static final class Quirks {
        public boolean torchNeeded;

        public boolean o() {
            return torchNeeded;
        }
    }

    public static final class Control {
        public int torchMode = -1;

        public void u(int mode) {
            torchMode = mode;
        }
    }
}
