/*
 * Predicate that drops stack frames whose method is getStackTrace and keeps all others.
 */
package app.di

object NonStackTraceFilter : Function1<StackTraceElement, Boolean> {
    override operator fun invoke(line: StackTraceElement) = line.methodName != "getStackTrace"
}
