// Plain stand-in for media3's Player under its renamed name x2.d_2.
package x2;

public interface d_2 {
}
