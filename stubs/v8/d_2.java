// Plain stand-in for an unnamed Firebase component (obfuscated v8.d_2) whose value a lazy Provider hands on.
package v8;

public class d_2 {
    public Object value;

    public Object d() {
        return value;
    }
}
