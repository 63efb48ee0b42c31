package va;

/**
 * Stand-in for an obfuscated library class in no file: app.legacy.LegacyCrashReporter, its one user,
 * only extends it.
 */
public class CmdChannelImpl {}
