/*
 * Converts an AdminQueueResults response into Record objects, one per response entry, in response
 * order.
 */
package app.di

import co.evmeto.database.data.AdminQueueResults

fun mapAdminQueueResultsList() : (AdminQueueResults) -> Collection<Record> {
    return {
        it.response.map {
            Record(
                    it.id ?: it.fallbackId!!,
                    it.uuid,
                    it.message,
                    when (it.status) {
                        AdminQueueResults.AdminQueueResult.Status.OK -> Record.Status2.OK
                        AdminQueueResults.AdminQueueResult.Status.ERROR -> Record.Status2.ERROR
                        AdminQueueResults.AdminQueueResult.Status.UNKNOWN -> Record.Status2.UNKNOWN
                    }, it.payload, it.date)
        }
    }
}
