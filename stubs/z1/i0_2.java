// Stand-in for androidx.core's WindowInsetsCompat under its renamed name z1.i0_2.
package z1;

public class i0_2 {
}
