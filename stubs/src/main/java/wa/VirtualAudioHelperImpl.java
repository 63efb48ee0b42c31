package wa;

/**
 * Stand-in for an obfuscated library class in no file: app.legacy.LegacyCrashlyticsShim, its one
 * user, only extends it.
 */
public class VirtualAudioHelperImpl {}
