// Plain stand-in for mobile_scanner's success listener target (obfuscated ig.g_2).
package ig;

public class g_2 {
    public Object last;

    public void c(Object value) {
        last = value;
    }
}
