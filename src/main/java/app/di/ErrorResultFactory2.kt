package app.di

private object ErrorResultFactory2 : (Throwable) -> ErrorOnlyResponse {
	// the cause is not kept, every failure maps to the same error
	override fun invoke(e: Throwable): ErrorOnlyResponse {
		return ErrorOnlyResponse(ErrorOnlyResponse.ErrorType.ERROR_UNEXPECTED)
	}
}
