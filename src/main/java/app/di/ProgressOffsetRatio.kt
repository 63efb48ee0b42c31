/*
 * Example: progress 0.5, completed 200, offset 100, total 400 gives 0.5.
 */
package app.di

@Suppress("NOTHING_TO_INLINE")
internal inline fun progressOffsetRatio(offset: Long, completed: Long, total: Long): Function1<Float, Float> {
    return { progress -> (progress * completed + offset) / total }
}
