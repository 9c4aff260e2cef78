// The Flutter engine stand-in's channel types under the renamed names the merged handlers give them (ah.*).
package ah

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

typealias a_2 = BasicMessageChannel.Reply<Any?>
typealias j_2 = MethodCall

val MethodCall.a: String get() = method
val MethodCall.b: Any? get() = arguments
fun BasicMessageChannel.Reply<Any?>.i(value: Any?) = reply(value)
