// Plain stand-in for CameraX's VideoCapture under its renamed name a1.l1_2.
package a1;

public class l1_2 {
}
