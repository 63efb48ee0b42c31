/*
 * Marker annotation kept only in source; compiled code never carries it.
 */
package us.zoom.contactscenter.annotation

@Retention(AnnotationRetention.SOURCE)
annotation class CallByNative
