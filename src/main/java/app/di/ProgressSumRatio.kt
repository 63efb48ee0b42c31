/*
 * Example: progress 0.5, completed 100, offsets 100 and 100, total 400 gives 0.625.
 */
package app.di

@Suppress("NOTHING_TO_INLINE")
internal inline fun progressSumRatio(offset1: Long, offset2: Long, completed: Long, total: Long): Function1<Float, Float> {
    return { progress -> (progress * completed + (offset1 + offset2)) / total }
}
