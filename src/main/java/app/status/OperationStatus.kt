package app.status

import app.core.SessionParams
import app.di.OperateBoltResponse

/** The answer's session values as the response's marker, which keeps none of them. */
fun SessionParams.toOperationStatus() = OperateBoltResponse.EmptyMarker()
