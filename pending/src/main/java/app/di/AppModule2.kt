package app.di

import app.core.AccessParametersMapper
import core.DefinitionSets
import app.core.EventListener
import app.core.KoinHolder
import app.core.PrefKeys
import io.reactivex.rxjava3.core.Observable
import modules.DiModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

object AppModule2 {
    object AppModuleDefinitions : (DiModule) -> Unit {
        override fun invoke(graph: DiModule) {
            // Each definition gets its own options object from makeOptions.
            val stateHolderOptions = graph.makeOptions(false, false)
            // Root-scope singleton, created once and then shared.
            DefinitionSets.addDefinition(
                graph.definitions,
                BeanDefinition(
                    graph.rootScope, StateHolder::class, null, SchedulerBoundFactory2,
                    Kind.Single, emptyList(), stateHolderOptions
                )
            )
            val foregroundOptions = graph.makeOptions(false, false)
            // Qualified by APP_IN_FOREGROUND_KEY so it does not clash with other Observable
            // definitions.
            DefinitionSets.addDefinition(
                graph.definitions,
                BeanDefinition(
                    graph.rootScope, Observable::class, PrefKeys.APP_IN_FOREGROUND_KEY, ObservableFactory,
                    Kind.Single, emptyList(), foregroundOptions
                )
            )
            val eventListenerOptions = graph.makeOptions(false, false)
            DefinitionSets.addDefinition(
                graph.definitions,
                BeanDefinition(
                    graph.rootScope, EventListener::class, null, DeviceFactory,
                    Kind.Single, emptyList(), eventListenerOptions
                )
            )
            val neverSourceOptions = graph.makeOptions(false, false)
            DefinitionSets.addDefinition(
                graph.definitions,
                BeanDefinition(
                    graph.rootScope, NeverObservableSource::class, null, StatelessFactory,
                    Kind.Single, emptyList(), neverSourceOptions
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
    val appModule = AccessParametersMapper.module(moduleDeclaration = AppModuleDefinitions)
}
