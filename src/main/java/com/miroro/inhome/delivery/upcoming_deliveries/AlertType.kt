/*
 * Four alert levels, from success to error, named by their constants.
 */
package com.miroro.inhome.delivery.upcoming_deliveries

enum class AlertType {
    ALERT_SUCCESS, ALERT_INFO, ALERT_WARNING, ALERT_ERROR
}
