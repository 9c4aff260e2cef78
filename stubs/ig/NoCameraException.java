// Plain stand-in for mobile_scanner's NoCameraException (obfuscated ig).
package ig;

public class NoCameraException extends Exception {
}
