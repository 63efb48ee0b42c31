package app.di

/**
 * Runs the lookup with the fixed key "AccountStorage" on every call.
 */
class AccountStorageNameProvider : () -> Any {
    override fun invoke(): Any = dc.b_2.m0("AccountStorage")
}
