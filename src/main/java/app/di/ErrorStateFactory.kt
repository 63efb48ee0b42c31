package app.di

object ErrorStateFactory : Function1<Throwable, ErrorPayload> {

    override fun invoke(error: Throwable): ErrorPayload {
        // Every Throwable becomes an unexpected error with no payload, with nothing filtered or rethrown.
        return ErrorPayload(null, ErrorPayload.ErrorPayloadType.ERROR_UNEXPECTED, 1)
    }
}
