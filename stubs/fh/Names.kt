// The camerax plugin's pigeon error, orientation manager and pigeon_newInstance reply states under their renamed
// names (fh.*); b, the callback a reply state holds.
package fh

typealias c0_2 = app.webview.FlutterError
typealias i1_2 = io.flutter.plugins.camerax.DeviceOrientationManager
typealias n0_2 = app.webview.Channel
typealias q0_2 = app.webview.Channel
typealias k0_2 = app.webview.Channel
typealias w0_2 = app.webview.Channel
typealias s0_2 = app.webview.Channel
typealias v0_2 = app.webview.Channel
typealias i0_2 = app.webview.Channel
typealias m0_2 = app.webview.Channel

val app.webview.Channel.b: Any? get() = callback
