/*
 * Declares single and variadic insertion shared by the entity DAO interfaces.
 */
package app.delivery.dao

interface BaseDao<T> {
    fun insert(t: T)

    fun insertAll(vararg t: T)
}
