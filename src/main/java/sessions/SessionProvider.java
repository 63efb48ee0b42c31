package sessions;

/**
 * Gives the ID scanner's recognizer its recognition session.
 */
public interface SessionProvider {
}
