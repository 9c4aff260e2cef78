// Stand-in for the webview plugin's WebViewPoint (obfuscated app.callbacks.o2_2): x and y, sent to Dart as its fields.
package app.callbacks;

import java.util.AbstractList;

public final class o2_2 extends AbstractList<Long> {
    public final long x, y;

    public o2_2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public Long get(int index) {
        if (index == 0) return x;
        if (index == 1) return y;
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int size() {
        return 2;
    }
}
