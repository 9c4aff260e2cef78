package transport;

/** Stand-in for an unnamed library's transport request (no registry identifies it); only handed around. */
public class Request {
}
