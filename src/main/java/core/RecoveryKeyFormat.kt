package core

/**
 * In no file: the characters a generated recovery key is drawn from (ZalveRen.generateRecoveryKey),
 * letters and digits as ZalveRen's key check accepts them.
 */
object RecoveryKeyFormat {
    const val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
}
