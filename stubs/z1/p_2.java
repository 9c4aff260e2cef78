// Stand-in for androidx.core's OnApplyWindowInsetsListener under its renamed name z1.p_2.
package z1;

import android.view.View;

public interface p_2 {
    i0_2 a(View view, i0_2 insets);
}
