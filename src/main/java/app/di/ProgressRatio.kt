/*
 * Example: progress 0.5 with completed 100 and total 400 gives 0.125.
 */
package app.di

@Suppress("NOTHING_TO_INLINE")
internal inline fun progressRatio(completed: Long, total: Long): Function1<Float, Float> {
    return { progress -> progress * completed / total }
}
