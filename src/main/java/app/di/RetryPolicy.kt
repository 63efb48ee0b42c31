package app.di

/** Always answers 1, whatever the two counts and the error are. */
object RetryPolicy : (Int, Int, Throwable) -> Int by { _: Int, _: Int, _: Throwable -> 1 }
