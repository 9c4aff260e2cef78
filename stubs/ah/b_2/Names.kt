// BasicMessageChannel's handler and reply under their renamed names (ah.b_2.*).
package ah.b_2

typealias c_2 = io.flutter.plugin.common.BasicMessageChannel.MessageHandler<Any?>
typealias d_2 = io.flutter.plugin.common.BasicMessageChannel.Reply<Any?>
