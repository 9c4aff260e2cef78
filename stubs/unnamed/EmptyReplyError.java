// Plain stand-in for an unidentified pigeon API's error, answered with three nulls.
package unnamed;

public class EmptyReplyError extends RuntimeException {
}
