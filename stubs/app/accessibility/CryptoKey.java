// Stand-in for a crypto library's key type, as the key parsers name it.
package app.accessibility;

public abstract class CryptoKey {
}
