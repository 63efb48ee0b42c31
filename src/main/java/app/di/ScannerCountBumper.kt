/*
 * Raises or lowers the scanner's pending scan count by one; the relay must already hold a value.
 */
package app.di

class ScannerCountBumper(
    private val scannerController: BleScanner
) : (Boolean) -> Unit {
    override fun invoke(increment: Boolean) {
        val value = scannerController.pendingScans.value!!
        scannerController.pendingScans.accept(
            if (increment) value + 1 else value - 1
        )
    }
}
