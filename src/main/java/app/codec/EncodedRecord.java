/*
 * An immutable snapshot of a RecordBuilder. The constructor copies the builder's seven field
 * references once, so values assigned to the builder later do not reach a record that is already
 * built.
 */
package app.codec;

public final class EncodedRecord {
    public final SessionInfo sessionInfo;
    public final EventType key;
    public final ContainerType type;
    public final SessionConfig sampling;
    public final ErrorCodeRecord errorCode;
    public final ExtendedConfig histogram;
    public final ExtrasRecord extras;

    public EncodedRecord(RecordBuilder recordBuilder) {
        this.sessionInfo = recordBuilder.sessionInfo;
        this.key = recordBuilder.key;
        this.type = recordBuilder.type;
        this.sampling = recordBuilder.sampling;
        this.errorCode = recordBuilder.errorCode;
        this.histogram = recordBuilder.histogram;
        this.extras = recordBuilder.extras;
    }
}
