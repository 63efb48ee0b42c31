package app.legacy;

import wa.VirtualAudioHelperImpl;

/**
 * Deprecated alias of {@link VirtualAudioHelperImpl}.
 */
@Deprecated
public class LegacyCrashlyticsShim extends VirtualAudioHelperImpl {}
