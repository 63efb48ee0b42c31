package app.level

/**
 * The partner-lock account service of the main backend (ImplLevelLockService implements it, with
 * the partner-lock half). The lock page only holds it.
 */
interface LevelLockService
