/*
 * Registers the encoders for five log-event types with an encoder config, pairing each class with
 * its encoder's shared instance. The single INSTANCE is the value LoggingSupport checks when it
 * sets up logging.
 */
package app.codec;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

/**
 * Registers the log-event encoders with a JSON or protobuf encoder builder.
 */
public final class ProtoRegistry implements Configurator {
    public static final ProtoRegistry INSTANCE = new ProtoRegistry();

    private ProtoRegistry() {
    }

    @Override
    public void configure(EncoderConfig config) {
        config.registerEncoder(EncodedRecord.class, EncodedRecordEncoder.INSTANCE);
        config.registerEncoder(SessionInfo.class, SessionInfoEncoder.INSTANCE);
        config.registerEncoder(ErrorCodeRecord.class, ErrorCodeEncoder.INSTANCE);
        // ExtendedConfig is matched to InferenceStatsEncoder, not to an encoder named after it.
        config.registerEncoder(ExtendedConfig.class, InferenceStatsEncoder.INSTANCE);
        config.registerEncoder(LatencyRecord.class, LatencyRecordEncoder.INSTANCE);
    }
}
