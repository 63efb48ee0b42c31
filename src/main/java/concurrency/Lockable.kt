/*
 * Declares the lock and unlock pair that LockWrapper implements over a java.util.concurrent Lock.
 */
package concurrency

interface Lockable {
    fun lock()
    fun unlock()
}
