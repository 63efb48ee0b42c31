/*
 * Converts each Record, in input order, to an AdminQueueResult by copying its fields and mapping
 * Status2 one to one onto the database status. The second field is always null, and an empty
 * collection gives empty results.
 */
package app.di

import co.evmeto.database.data.AdminQueueResults

// Maps the queued admin results to their database representation
class AdminQueueMapper(private val receiver: Collection<Record>) : () -> AdminQueueResults {
    override fun invoke() = AdminQueueResults(receiver.map {
        AdminQueueResults.AdminQueueResult(
          it.label,
          null,
          it.uuid,
          it.title,
          when (it.status) {
            Record.Status2.UNKNOWN -> AdminQueueResults.AdminQueueResult.Status.UNKNOWN
            Record.Status2.OK -> AdminQueueResults.AdminQueueResult.Status.OK
            Record.Status2.ERROR -> AdminQueueResults.AdminQueueResult.Status.ERROR
          },
          it.payload,
          it.timestamp,
        )
      },
    )
}
