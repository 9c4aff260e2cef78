// Plain stand-in for mobile_scanner's CameraErrorException (obfuscated ig).
package ig;

public class CameraErrorException extends Exception {
}
