/*
 * A NetworkException carrying no cause and no message.
 */
package com.miroro.inhome.core.models.extensions

class HttpCallFailureException protected constructor() : NetworkException(null)
