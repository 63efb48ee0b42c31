package app.core

/** An environment's retry policy: how many times a failed call is tried again. */
class RetryPolicy(val retries: Int)
