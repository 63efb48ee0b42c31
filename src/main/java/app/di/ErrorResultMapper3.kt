/*
 * Maps every Throwable to a LoginResult with a null first field and ERROR_UNEXPECTED.
 */
package app.di

object ErrorResultMapper3 : (Throwable) -> LoginResult {
    override fun invoke(error: Throwable): LoginResult {
        return LoginResult(null, LoginResult.LoginErrorType.ERROR_UNEXPECTED)
    }

}
