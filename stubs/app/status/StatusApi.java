// Plain stand-in for an unidentified pigeon status API.
package app.status;

public class StatusApi {
}
