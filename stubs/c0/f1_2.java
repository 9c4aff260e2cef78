// Plain stand-in for CameraX's MeteringPoint under its renamed name c0.f1_2.
package c0;

public class f1_2 {
}
