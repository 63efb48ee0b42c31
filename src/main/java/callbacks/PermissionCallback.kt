/*
 * Abstract holder that pairs a fixed value with a permission-result handler that subclasses
 * implement.
 */
package callbacks

abstract class PermissionCallback<T>(@JvmField val value: T) {
    abstract fun onResult(requestCode: Int, permissions: Array<String>)
}
