// Plain stand-in for androidx.activity's ActivityResultRegistry under its renamed name: the renamed private
// fields d.f_2 saves (keys to request codes, launched keys, pending results).
package f;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ActivityResultRegistry {
    public final LinkedHashMap<String, Integer> b = new LinkedHashMap<>();
    public final ArrayList<String> d = new ArrayList<>();
    public final Bundle g = new Bundle();
}
