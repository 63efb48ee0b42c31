package annotations

/**
 * Marks a BaseActivity that stays open on the logout broadcast: BaseActivity adds no
 * ActivitySessionManager to it.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class SessionExempt
