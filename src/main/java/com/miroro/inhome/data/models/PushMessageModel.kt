package com.miroro.inhome.data.models

/**
 * Marker interface for push message models.
 */
interface PushMessageModel
