package analytics

/** Records a named operation with its details (the box kit's BLE operations). */
fun AnalyticsTracker.record(name: String, options: Map<String, String>) =
    trackAction(AnalyticsEvent.ActionEvent.BleOperationActionEvent(name, options))
