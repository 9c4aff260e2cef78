// Stand-in for the camerax plugin's permissions result listener (obfuscated fh.t_2.a_2): takes the answer to its request code.
package fh;

import io.flutter.plugin.common.PluginRegistry;

public final class t_2 {
    public static final int REQUEST_CODE = 9796;

    public static final class a_2 implements PluginRegistry.RequestPermissionsResultListener {
        private final s_2 handler;

        public a_2(s_2 handler) {
            this.handler = handler;
        }

        @Override
        public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) return false;
            handler.a(grantResults);
            return true;
        }
    }
}
