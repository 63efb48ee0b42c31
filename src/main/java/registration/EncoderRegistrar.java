package registration;

import processing.Processor;

/**
 * Takes the encoder of each telemetry record class, as an EncoderConfigurator hands them on.
 */
public interface EncoderRegistrar {
    void register(Class<?> type, Processor encoder);
}
