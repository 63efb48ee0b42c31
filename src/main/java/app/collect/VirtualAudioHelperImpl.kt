package app.collect

/**
 * What [IterableHolder] is handed on as: a holder of the resolvers it was given.
 */
interface VirtualAudioHelperImpl
