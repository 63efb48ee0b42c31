package com.miroro.inhomekit.fennonix.commands

/**
 * The box's request for one chunk of the certificate being uploaded.
 */
class FennoNixCertChunkRequest(val certificateIndex: UByte, val chunkID: UByte)
