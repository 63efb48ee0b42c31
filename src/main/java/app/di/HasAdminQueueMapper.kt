/*
 * Rx mapping step that tells whether a present queue list has items: an empty list gives present
 * false, while an absent list stays EMPTY.
 */
package app.di

import app.core.OptionalValue

import io.reactivex.rxjava3.functions.Function

class HasAdminQueueMapper : Function<OptionalValue<List<ClientAdminQueueItem>>, OptionalValue<Boolean>> {
    override fun apply(optional: OptionalValue<List<ClientAdminQueueItem>>): OptionalValue<Boolean> {
        return when {
            optional.isPresent -> OptionalValue.ofNullable(optional.value!!.isNotEmpty()) as OptionalValue<Boolean>
            else -> OptionalValue.EMPTY as OptionalValue<Boolean>
        }
    }
}
