package random.delegate

/**
 * One java.util.Random for each thread, made on the thread's first get().
 */
class RandomHolder : ThreadLocal<java.util.Random>() {
    override fun initialValue(): java.util.Random = java.util.Random()
}
