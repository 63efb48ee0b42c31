/*
 * Single suspending fetch with no arguments or result, left for implementers to define.
 */
package app.network2

interface ApiService {
    suspend fun fetch()
}
