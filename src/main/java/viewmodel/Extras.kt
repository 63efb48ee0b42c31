/*
 * Typed-key extras over a shared map, where EmptyExtras returns null for every key.
 */
package viewmodel

public abstract class Extras {

    internal val entries = mutableMapOf<Key<*>, Any?>()

    public abstract operator fun <T: Any> get(key: Key<T>): T?


    public interface Key<T>


    public object EmptyExtras : Extras() {
        public override fun <T: Any> get(key: Key<T>): T? = null

    }
}
