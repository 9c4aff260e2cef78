// Stand-in for the Flutter engine API class io.flutter.embedding.android.FlutterActivity: hosts the engine stand-in.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
  private FlutterEngine flutterEngine;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    flutterEngine = new FlutterEngine(this);
    configureFlutterEngine(flutterEngine);
  }

  /**
   * Empty here, so no plugins get registered; Flutter's FlutterActivity registers the generated
   * plugins here unless the host supplied the engine.
   */
  public void configureFlutterEngine(FlutterEngine flutterEngine) {}

  public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {}

  public FlutterEngine getFlutterEngine() {
    return flutterEngine;
  }

  @Override
  protected void onDestroy() {
    cleanUpFlutterEngine(flutterEngine);
    flutterEngine.destroy();
    super.onDestroy();
  }
}
