package registration;

/**
 * What Helpers.registerFactory returns for each registration.
 */
public final class Registration {
}
