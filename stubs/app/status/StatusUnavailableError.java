// Plain stand-in for an unidentified pigeon status API's error.
package app.status;

public class StatusUnavailableError extends RuntimeException {
}
