/*
 * Keeps one integer login state per source name in a map owned by a single lazily created shared
 * instance. setState and onIMStatus write the value, isPending and isSucceeded read it as 1 and 2,
 * and reset and onIMError put a known source back to 0.
 */
package us.zoom.contactscenter.model

class LoginModel private constructor() {

    private val states: HashMap<String, Int> = hashMapOf()

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LoginModel() }
    }

    fun reset(source: String?) {
        // Reset never adds a key, so an unknown source stays absent and both queries keep
        // returning false for it.
        if (source.isNullOrEmpty() || !states.containsKey(source)) return
        states[source] = 0
    }

    fun isSucceeded(source: String?): Boolean {
        if (source.isNullOrEmpty() || !states.containsKey(source)) return false
        return (states[source] ?: 0) == 2
    }

    fun isPending(source: String?): Boolean {
        if (source.isNullOrEmpty() || !states.containsKey(source)) return false
        return (states[source] ?: 0) == 1
    }

    fun setState(source: String?, newState: Int) {
        if (source.isNullOrEmpty()) return
        states[source] = newState
    }

    /** The IM status from the engine: 1 connecting (pending), 2 connected (succeeded). */
    fun onIMStatus(source: String?, status: Int) = setState(source, status)

    /** A login error ends the attempt. */
    fun onIMError(source: String?, errorCode: Int, cascadeCode: Long) = reset(source)

    fun setStateAt(source: String?, newState: Int, time: Long) {

    }

}
