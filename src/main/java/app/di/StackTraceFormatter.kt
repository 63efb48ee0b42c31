/*
 * Formats one stack frame as an indented at-line for trace output.
 */
package app.di

object StackTraceFormatter : Function1<StackTraceElement, String> {
    override operator fun invoke(line: StackTraceElement) = "  at $line"
}
