package app.provider

/** Marks an activity whose members the app's dispatching injector fills in onCreate. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class InjectableActivity
