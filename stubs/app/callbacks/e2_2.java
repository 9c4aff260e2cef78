// Plain stand-in for an unnamed webview plugin API (obfuscated e2_2) a callback is made for.
package app.callbacks;

public class e2_2 {
}
