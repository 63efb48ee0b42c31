/*
 * Reads fields from '*'-separated strings, taking the text between a section's first and second
 * ':'.
 */
package com.miroro.inhomekit

fun String.getBleId(): String {
    val format = this.split("*")
    val bleIdFull = format[0]
    // For example, "a:1*b:2" gives "1" here and "2" from getHardWareId; a missing section or ':'
    // throws IndexOutOfBoundsException.
    return bleIdFull.split(":")[1]
}


fun String.getHardWareId(): String {
    val format = this.split("*")
    val hardwareIdFull = format[1]
    return hardwareIdFull.split(":")[1]
}
