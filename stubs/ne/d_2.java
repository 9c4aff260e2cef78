// Plain stand-in for an unnamed library's receiver (obfuscated ne.d_2) of an oe.b_2 value.
package ne;

import oe.b_2;

public class d_2 {
    public b_2 received;

    public void d(b_2 value) {
        received = value;
    }
}
