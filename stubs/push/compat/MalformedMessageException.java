// Stand-in for the MiPush SDK's protobuf-micro parse exception, as SqlOperation.parseFrom throws it.
package push.compat;

import java.io.IOException;

public class MalformedMessageException extends IOException {
    public MalformedMessageException(String message) {
        super(message);
    }
}
