// Plain stand-in for the camerax plugin's ImageProxyUtils proxy API (app.webview.m3_2): a gives the NV21 bytes.
package app.webview;

import java.util.List;

public class m3_2 {
    public Object a(long width, long height, List<?> planes) {
        return null;
    }
}
