/*
 * Builds one instance of T from the argument of the first getInstance call and returns that same
 * instance afterwards, whatever argument later calls pass.
 */
package us.zoom.contactscenter.other

open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {

    private val creator: (A) -> T = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator(arg)
                instance = created
                created
            }
        }
    }
}
