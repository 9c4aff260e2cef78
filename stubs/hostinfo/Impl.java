// Plain stand-in for an unidentified pigeon host API's implementation: the current id it was given.
package hostinfo;

public class Impl implements Camera.Api {
    public String id;

    public String currentId() {
        return id;
    }
}
