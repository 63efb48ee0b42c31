package co.evmeto.sdk

/**
 * Represents the method of authentication used to log in.
 */
abstract class ZalveRenAuthMethod {

    /**
     * Each subclass carries the credential for one way of logging in.
     */
    class Password(val password: String) : ZalveRenAuthMethod()
    class RecoveryKey(val recoveryKey: ZalveRenRecoveryKey) : ZalveRenAuthMethod()

}
