/*
 * Sends Koin's log output to Timber under the tag Koin; the constructor sets the minimum level to
 * ERROR. display maps level ordinal 0 to debug, 1 to info and 2 to error, and drops any other
 * level.
 */
package app.core;

import org.koin.core.logger.Level;

public final class KoinLogger extends org.koin.core.logger.Logger {

    public static final KoinLogger INSTANCE = new KoinLogger();

    public KoinLogger() {
        super(Level.ERROR);
    }

    @Override
    public void display(Level level, String string) {
        String koin = "Koin";
        switch (level.ordinal()) {
            case 0:
                // Passing the message through "%s" keeps any percent signs in it from being read
                // as format directives.
                timber.log.Timber.tag(koin).d("%s", string);
                break;
            case 1:
                timber.log.Timber.tag(koin).i("%s", string);
                break;
            case 2:
                timber.log.Timber.tag(koin).e("%s", string);
                break;
            default:
                break;
        }
    }
}
