// Plain stand-in for mobile_scanner's AlreadyStartedException (obfuscated ig).
package ig;

public class AlreadyStartedException extends Exception {
}
