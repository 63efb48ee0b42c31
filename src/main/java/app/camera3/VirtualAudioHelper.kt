package app.camera3

/**
 * The app-side receiver of the R8-merged `SwitchObserverThree`'s default branch, which hands it
 * each value it observes. No file of the tree holds this class and that branch is its only
 * caller, so it is written from it: it keeps the latest value.
 */
class VirtualAudioHelper {
    class VirtualAudioHelperImpl {
        var value: Any? = null
            private set

        fun handleValue(value: Any?) {
            this.value = value
        }
    }
}
