package app.di

/** The priority queue's command types, under the name the device controllers give them. */
typealias OperationPriority = CommandType
