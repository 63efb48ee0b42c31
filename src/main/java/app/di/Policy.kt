package app.di

/** In no file: the operation a history entry records, as OperationPipeline reads it (wire value = ordinal). */
enum class Policy { UNLOCK, LOCK }
