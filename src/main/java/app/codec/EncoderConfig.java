/*
 * Keeps two per-type encoder registries and makes each registration exclusive. Registering one
 * kind of encoder for a class drops any encoder of the other kind for that class, so the latest
 * call decides which map holds it.
 */
package app.codec;

import java.util.HashMap;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;

public final class EncoderConfig implements com.google.firebase.encoders.config.EncoderConfig {
    public final HashMap valueEncoders = new HashMap();
    public final HashMap encoderCache = new HashMap();
    public final DefaultValueEncoder defaultEncoder;
    public static final DefaultValueEncoder DEFAULT_ENCODER = new DefaultValueEncoder();

    /**
     * Every instance shares the single static DEFAULT_ENCODER as its default.
     */
    public EncoderConfig() {
        this.defaultEncoder = DEFAULT_ENCODER;
    }

    /**
     * Stores the ObjectEncoder in valueEncoders and returns this, so registrations can be chained.
     */
    @Override
    public final EncoderConfig registerEncoder(Class type, ObjectEncoder callback) {
        this.valueEncoders.put(type, callback);
        this.encoderCache.remove(type);
        return this;
    }

    @Override
    public final EncoderConfig registerEncoder(Class type, ValueEncoder encoder) {
        this.encoderCache.put(type, encoder);
        this.valueEncoders.remove(type);
        return this;
    }
}
