// Stand-in for RxCentralBle's connection sharing (not served by Maven Central): one connection
// shared by every subscriber; the state goes back to disconnected when it ends.
package connection

import com.uber.rxcentralble.ConnectionManager
import com.uber.rxcentralble.Peripheral
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class ConnectionFinalizer(private val session: ConnectionSession) : ObservableTransformer<Peripheral, Peripheral> {
    override fun apply(upstream: Observable<Peripheral>): ObservableSource<Peripheral> =
        upstream
            .doOnError { session.stateRelay.accept(ConnectionManager.State.DISCONNECTED_WITH_ERROR) }
            .doFinally {
                session.sharedConnection = null
                session.scanMatcher = null
                if (session.stateRelay.value != ConnectionManager.State.DISCONNECTED_WITH_ERROR) {
                    session.stateRelay.accept(ConnectionManager.State.DISCONNECTED)
                }
            }
            .replay(1)
            .refCount()
}
