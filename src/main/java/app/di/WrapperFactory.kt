/*
 * Builds a StringEncryptor around the scope's DigestHolder binding, resolved anew on each call,
 * and ignores the parameters.
 */
package app.di

import app.core.DigestHolder
import app.core.StringEncryptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WrapperFactory : (Scope, ParametersHolder) -> StringEncryptor {
	override fun invoke(scope: Scope, params: ParametersHolder): StringEncryptor {
		return StringEncryptor(scope.get<DigestHolder>())
	}
}
