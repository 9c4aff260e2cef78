// Tink's AES-CMAC and AES-CTR-HMAC key protos (served by tink-android) under the names the key parsers give them.
package protos

typealias AesCmacKeyProto = com.google.crypto.tink.proto.AesCmacKey
typealias AesCtrHmacAeadKeyProto = com.google.crypto.tink.proto.AesCtrHmacAeadKey
