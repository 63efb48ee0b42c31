/*
 * Builds a BlobCipher, imported here as BlobKeyWrapper, from five scope lookups. Koin infers the
 * type of each lookup from the constructor's parameter types, in order.
 */
package app.di

import app.core.BlobCipher as BlobKeyWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReportServiceFactory : (Scope, ParametersHolder) -> BlobKeyWrapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BlobKeyWrapper =
        BlobKeyWrapper(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
