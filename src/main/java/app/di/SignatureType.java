/*
 * Marks a value as unsigned, signed by the sender or signed by the service.
 */
package app.di;

@SuppressWarnings("WeakerAccess")
public enum SignatureType {
    UNSIGNED,
    SENDER_SIGNED,
    SERVICE_SIGNED,
}
