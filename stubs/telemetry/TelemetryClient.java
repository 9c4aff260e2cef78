// Stand-in for the Play services telemetry logging client (a binder client of the Play services
// app, which no registry serves and which is absent under Robolectric). It keeps what it was
// created with.
package telemetry;

import android.content.Context;
import api.ApiClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import common.LogRequest;
import common.TelemetryOptions;

public final class TelemetryClient {
    /** The client instance key the callers pass; this stand-in has only one. */
    public static final Object DEFAULT_INSTANCE = new Object();

    public final Context context;
    public final TelemetryOptions options;
    public final ApiClient.Settings settings;

    public TelemetryClient(Context context, Object instance, TelemetryOptions options, ApiClient.Settings settings) {
        this.context = context;
        this.options = options;
        this.settings = settings;
    }

    /** Play services is absent, so a log request fails as the binder client's does without it. */
    public Task<Void> send(LogRequest request) {
        return Tasks.forException(new IllegalStateException("Play services telemetry is not available"));
    }
}
