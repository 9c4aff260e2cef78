// Stand-in for the MiPush SDK's protobuf-micro InvalidProtocolBufferMicroException.
package push.compat;

import java.io.IOException;

public class MalformedMessageException extends IOException {
  public MalformedMessageException(String message) {
    super(message);
  }
}
