// Stand-in for the Flutter engine API class io.flutter.embedding.engine.systemchannels.LocalizationChannel:
// the "flutter/localization" channel. Dart asks "Localization.getStringResource" {key, locale?} of the
// handler; the app sends "setLocale" on it.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import java.util.Map;

public class LocalizationChannel {
  public final MethodChannel channel;
  public LocalizationMessageHandler localizationMessageHandler;

  public LocalizationChannel(BinaryMessenger messenger) {
    channel = new MethodChannel(messenger, "flutter/localization");
    channel.setMethodCallHandler((call, result) -> {
      if (localizationMessageHandler == null || !call.method.equals("Localization.getStringResource")) {
        result.notImplemented();
        return;
      }
      Map<?, ?> args = (Map<?, ?>) call.arguments;
      result.success(localizationMessageHandler.getLocalizedString((String) args.get("key"), (String) args.get("locale")));
    });
  }

  public interface LocalizationMessageHandler {
    String getLocalizedString(String key, String locale);
  }
}
