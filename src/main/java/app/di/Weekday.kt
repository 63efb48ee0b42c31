package app.di

// The SDK's client weekday, in no file: the app.di enum that holds the same constants.
typealias Weekday = Weekday2
