package com.miroro.inhome.core.models.extensions

/**
 * A NetworkException carrying no cause and no message.
 */
class ServerUnreachableException protected constructor() : NetworkException(null)
