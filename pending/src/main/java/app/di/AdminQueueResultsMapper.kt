package app.di

import co.evmeto.database.data.AdminQueueResults

fun mapAdminQueueResultsList() : (AdminQueueResults) -> Collection<AdminQueueResult> {
    return {
        it.response.map {
            AdminQueueResult(
                    it.id ?: it.fallbackId!!,
                    it.uuid,
                    it.message,
                    when (it.status) {
                        AdminQueueResults.AdminQueueResult.Status.OK -> AdminQueueResult.Status.OK
                        AdminQueueResults.AdminQueueResult.Status.ERROR -> AdminQueueResult.Status.ERROR
                        AdminQueueResults.AdminQueueResult.Status.UNKNOWN -> AdminQueueResult.Status.UNKNOWN
                    }, it.payload, it.date)
        }
    }
}
