package g5;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for an unnamed library's tree of language codes (no registry identifies it): a merges another tree into this one as a child. */
public class f_2 {
    public final List<f_2> b = new ArrayList<>();

    public void a(f_2 tree) {
        if (tree != null) {
            b.add(tree);
        }
    }
}
