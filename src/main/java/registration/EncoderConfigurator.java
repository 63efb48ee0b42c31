package registration;

/**
 * Hands its record classes' encoders to a registrar.
 */
public interface EncoderConfigurator {
    void configure(EncoderRegistrar registrar);
}
