// Plain stand-in for the camerax plugin's instance manager under its renamed name fh.f0_2: its four maps.
package fh;

import java.util.HashMap;
import java.util.Map;

public class f0_2 {
    public final Map<Object, Object> b = new HashMap<>();
    public final Map<Object, Object> c = new HashMap<>();
    public final Map<Object, Object> d = new HashMap<>();
    public final Map<Object, Object> f = new HashMap<>();
}
