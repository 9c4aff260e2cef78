// MethodChannel's handler and result under their renamed names (ah.l_2.*).
package ah.l_2

typealias c_2 = io.flutter.plugin.common.MethodChannel.MethodCallHandler
typealias d_2 = io.flutter.plugin.common.MethodChannel.Result
