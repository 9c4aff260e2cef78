// Tink's XChaCha20-Poly1305 key proto (served by tink-android) under the name the key parser gives it.
package proto

typealias ChaChaKeyProto = com.google.crypto.tink.proto.XChaCha20Poly1305Key
