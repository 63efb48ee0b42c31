/*
 * Returns true only when its argument is null, and false for anything else.
 */
package app.di

object IsNullPredicate : (Any?) -> Boolean {
    override fun invoke(token: Any?): Boolean {
        return token == null
    }
}
