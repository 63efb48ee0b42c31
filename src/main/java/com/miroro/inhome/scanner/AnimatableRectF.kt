package com.miroro.inhome.scanner

import android.graphics.RectF

/**
 * Target for ObjectAnimator, which animates its left, top, right and bottom properties by name.
 */
class AnimatableRectF : RectF()
