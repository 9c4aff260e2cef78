/*
 * Holds a TelemetryClient built with options named mlkit:vision and default API settings. It also
 * holds an AtomicLong lastUpdate that starts at -1 until a timestamp is stored.
 */
package app.codec;

import android.content.Context;

import api.ApiClient;
import common.TelemetryOptions;
import telemetry.TelemetryClient;

import java.util.concurrent.atomic.AtomicLong;

public final class ModelDownloadManager {
  public final AtomicLong lastUpdate;

  public final TelemetryClient client;

  public ModelDownloadManager(Context context) {
    lastUpdate = new AtomicLong(-1L);
    TelemetryOptions options = new TelemetryOptions("mlkit:vision");
    client = new TelemetryClient(context, TelemetryClient.DEFAULT_INSTANCE, options, ApiClient.Settings.DEFAULT);
  }
}
