// webview_flutter_android's pigeon error and proxy APIs under their renamed names (oh.*); the error's fields as the
// handlers read them (a code, b message, c details), which the camerax error (fh.c0_2) shares.
package oh

import app.webview.FlutterError

typealias a_2 = FlutterError
typealias y0_2 = app.callbacks.WebSettingsApi
typealias z1_2 = app.callbacks.WebSettingsProxyApi
typealias i1_2 = app.callbacks.WebViewApi

val FlutterError.a: String get() = code
val FlutterError.b: String? get() = message
val FlutterError.c: Any? get() = details

/** The webview plugin's result wrapper handed to a Dart reply's callback. */
class n1_2<T>(val result: Result<T>)
