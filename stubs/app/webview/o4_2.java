// Plain stand-in for the camerax plugin's proxy registrar (app.webview.o4_2): g, its context; x, the display.
package app.webview;

import android.content.Context;
import android.view.Display;

public class o4_2 {
    public final Context g;

    public o4_2(Context context) {
        this.g = context;
    }

    public Display x() {
        return null;
    }
}
