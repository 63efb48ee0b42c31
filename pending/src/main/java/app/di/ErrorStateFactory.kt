package app.di

object ErrorStateFactory : Function1<Throwable, ErrorPayload> {

    override fun invoke(error: Throwable): ErrorPayload {
        // Every Throwable is wrapped as is, with nothing filtered or rethrown.
        return ErrorPayload(error)
    }
}
