/*
 * Koin definition that ignores scope and parameters and returns RxAndroid's main-thread scheduler,
 * which runs work on Android's main looper.
 */
package app.di

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MainSchedulerProvider : (Scope, ParametersHolder) -> Scheduler {
    override fun invoke(scope: Scope, params: ParametersHolder): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
