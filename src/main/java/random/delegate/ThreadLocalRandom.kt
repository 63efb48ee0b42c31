/*
 * Random whose every nextInt comes from the generator that implStorage.get() returns.
 */
package random.delegate

class ThreadLocalRandom : DelegatingRandom() {
    
    private val implStorage = RandomHolder()
    
    override fun delegate(): java.util.Random = implStorage.get()
}
