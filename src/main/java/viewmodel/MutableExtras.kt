/*
 * Copies another Extras' entries at construction, then adds or replaces values through set; get
 * returns null for absent keys.
 */
package viewmodel

public class MutableExtras(initialExtras: Extras = Extras.EmptyExtras) : Extras()  {

    init {
        entries.putAll(initialExtras.entries)
    }

    override operator fun <T: Any>get(key: Key<T>): T? = entries[key] as? T

    operator fun <T: Any> set(key: Key<T>, value: T) {
        entries[key] = value
    }

}
