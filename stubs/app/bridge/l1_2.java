// Plain stand-in for CameraX's VideoCapture under its renamed name app.bridge.l1_2: O, its output.
package app.bridge;

public class l1_2 {
    public Object output;

    public Object O() {
        return output;
    }
}
