// Plain stand-in for an unnamed library's loader (obfuscated m3.b_2) whose pending load c_2 kind 9 ends with a Uri.
package m3;

import android.net.Uri;

public class b_2 {
    public static class b_3 {
        public boolean i;
        public Uri loaded;

        public void d(Uri uri) {
            loaded = uri;
        }
    }
}
