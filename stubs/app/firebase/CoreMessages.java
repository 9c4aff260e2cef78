// Stand-in for the firebase_core plugin's pigeon messages: the response describing one app.
package app.firebase;

public final class CoreMessages {
    public static final class AppResponse {
        public final Object app;

        public AppResponse(Object app) {
            this.app = app;
        }
    }
}
