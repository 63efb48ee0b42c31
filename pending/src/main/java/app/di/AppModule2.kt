package app.di

import app.core.EventListener
import app.core.KoinHolder
import app.core.PrefKeys
import io.reactivex.rxjava3.core.Observable
import org.koin.core.module.Module
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.dsl.module

object AppModule2 {
    object AppModuleDefinitions : (Module) -> Unit {
        override fun invoke(graph: Module) {
            // Root-scope singleton, created once and then shared.
            addDefinition(
                graph,
                BeanDefinition(
                    KoinHolder.rootScope, StateHolder::class, null, SchedulerBoundFactory2,
                    Kind.Singleton, emptyList()
                )
            )
            // Qualified by APP_IN_FOREGROUND_KEY so it does not clash with other Observable
            // definitions.
            addDefinition(
                graph,
                BeanDefinition(
                    KoinHolder.rootScope, Observable::class, PrefKeys.APP_IN_FOREGROUND_KEY, ObservableFactory,
                    Kind.Singleton, emptyList()
                )
            )
            addDefinition(
                graph,
                BeanDefinition(
                    KoinHolder.rootScope, EventListener::class, null, DeviceFactory,
                    Kind.Singleton, emptyList()
                )
            )
            addDefinition(
                graph,
                BeanDefinition(
                    KoinHolder.rootScope, NeverObservableSource::class, null, StatelessFactory,
                    Kind.Singleton, emptyList()
                )
            )
            // Definitions visible only in the unauthenticated scope.
            graph.scope(
                KoinHolder.unauthedScope,
                DataModule
            )
            // Definitions visible only in the authenticated scope.
            graph.scope(
                KoinHolder.authedScope,
                AppModule
            )
        }
    }

    /**
     * Built when AppModule2 is first accessed, with AppModuleDefinitions as its declaration.
     */
    val appModule = module(moduleDeclaration = AppModuleDefinitions)
}
