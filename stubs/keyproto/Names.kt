// Tink's HMAC and AES-EAX key protos (served by tink-android) under the names the key parsers give them.
package keyproto

typealias HmacKeyProto = com.google.crypto.tink.proto.HmacKey
typealias AesEaxKeyProto = com.google.crypto.tink.proto.AesEaxKey
