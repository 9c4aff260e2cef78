// Stand-in for the camerax plugin's LiveData proxy API implementation and its wrapper of a live data.
package app.webview;

public class LiveDataProxyApi extends LiveDataApi {
    public static final class LiveDataWrapper {
        public final LiveData liveData = new LiveData();
    }

    public static final class LiveData {
        public Object value;

        public Object currentValue() {
            return value;
        }
    }
}
