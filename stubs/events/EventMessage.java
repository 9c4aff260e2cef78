// Stand-in for an ML Kit log event under the name the barcode code gives it: kind 4 is a model
// load, logged with its outcome.
package events;

import app.codec.ByteEncoder;
import app.codec.ErrorCode;
import app.codec.ErrorCodeRecord;
import app.codec.RecordBuilder;
import app.codec.ResultSource;

public final class EventMessage implements ResultSource {
    public final int kind;
    public final ErrorCode errorCode;

    public EventMessage(int kind, ErrorCode errorCode) {
        this.kind = kind;
        this.errorCode = errorCode;
    }

    @Override
    public ByteEncoder getResult() {
        RecordBuilder builder = new RecordBuilder();
        builder.errorCode = new ErrorCodeRecord(errorCode.getCode());
        return new ByteEncoder(builder, 0);
    }
}
