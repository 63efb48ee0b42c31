package app.core

/** The admin session's GetNonce command: it carries no fields (its formatter sends an empty payload). */
object GetNonceRequest
