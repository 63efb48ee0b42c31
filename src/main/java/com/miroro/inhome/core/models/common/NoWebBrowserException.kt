/*
 * Exception signalling that no browser app can load a link.
 */
package com.miroro.inhome.core.models.common

class NoWebBrowserException(
    message: String = "No web browser app installed to load the link"
) : kotlin.Exception(message)
