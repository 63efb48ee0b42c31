/*
 * Stateless singleton marker; toString returns its class name.
 */
package app.core;

public final class GetNonceResponseRequest {
    public static final GetNonceResponseRequest INSTANCE = new GetNonceResponseRequest();

    @Override
    public String toString() {
        return "GetNonceResponseRequest";
    }
}
