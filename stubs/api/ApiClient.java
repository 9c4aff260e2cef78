// Stand-in for the Play services API client: only its default settings are used.
package api;

public final class ApiClient {
    private ApiClient() {
    }

    public static final class Settings {
        public static final Settings DEFAULT = new Settings();

        private Settings() {
        }
    }
}
