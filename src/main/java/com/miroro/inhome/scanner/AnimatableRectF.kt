/*
 * Adds setters for RectF's public edge fields so that ObjectAnimator can animate each edge by its
 * property name.
 */
package com.miroro.inhome.scanner

import android.graphics.RectF

class AnimatableRectF : RectF() {
    fun setLeft(value: Float) { left = value }
    fun setTop(value: Float) { top = value }
    fun setRight(value: Float) { right = value }
    fun setBottom(value: Float) { bottom = value }
}
