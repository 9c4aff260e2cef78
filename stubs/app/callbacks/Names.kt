// The webview plugin's WebView proxy API implementation under its renamed name app.callbacks.s2_2.
package app.callbacks

typealias s2_2 = Interrupter
