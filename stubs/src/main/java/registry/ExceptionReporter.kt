// Stand-in for the host program's crash reporter interface (not in the tree), with the one member
// the contact centre calls.
package registry

interface ExceptionReporter {
    fun reportException(thread: Thread, throwable: Throwable, extra: Map<String, String>?)
}
