/*
 * Orders dotted version strings part by part. Parts are compared as numbers when both parse as
 * integers, and otherwise as strings.
 */
package com.miroro.inhomekit.fennonix

public data class FirmwareVersion(val version: String): Comparable<FirmwareVersion> {

    private val versionComponents: List<String>

    private val count get() = versionComponents.size

    init {
        versionComponents = version.split('.')
    }

    /**
     * For "1.10" vs "1.9", 10 > 9 gives 1. If all shared parts match, the longer one is greater:
     * "1.2" < "1.2.0". The result can be 0 for "1.0" and "1.00" even though equals differs.
     */
    override operator fun compareTo(other: FirmwareVersion): Int {
        val commonIndex = kotlin.math.min(count, other.count)

        for (i in 0 until commonIndex) {
            val number = versionComponents[i]
            val otherNumber = other.versionComponents[i]

            when {
                comparePart(number, otherNumber) < 0 -> {
                    return -1
                }
                comparePart(number, otherNumber) > 0 -> {
                    return 1
                }
            }
        }

        return when {
            count == other.count -> {
                0
            }
            count < other.count -> {
                -1
            }
            else -> {
                1
            }
        }
    }

    private fun comparePart(a: String, b: String): Int {
        val x = a.toBigIntegerOrNull()
        val y = b.toBigIntegerOrNull()
        // Used when either part is not an integer, for example "1a" vs "2".
        return if (x != null && y != null) x.compareTo(y) else a.compareTo(b)
    }
}
