package app.di

/** The lock's nonce, as `GetNonceResponseParserFunction` keeps it from the answer's payload. */
class GetNonceResponse(val data: ByteArray)
