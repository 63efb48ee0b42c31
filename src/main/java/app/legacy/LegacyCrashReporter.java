package app.legacy;

import va.CmdChannelImpl;

/**
 * Deprecated alias of {@link CmdChannelImpl}.
 */
@Deprecated
public class LegacyCrashReporter extends CmdChannelImpl {}
