package base

import app.di.ActionHandlerLambda

/** The start-up's HTTP client module: the unauthed scope's client with the SDK's user agent. */
typealias HttpClientModuleDeclaration = ActionHandlerLambda
