package app.di

import app.core.BooleanAndFunction
import app.core.EventConsumer
import app.core.OperationHistoryRequest
import app.core.PairCombiner
import app.core.ResponseMapper
import app.core.ResultMapper2
import app.core.ResultMapper3
import app.core.ResultMapper4
import app.core.SwitchMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import app.core.OptionalValue
import java.util.concurrent.TimeUnit

object DeviceStreams {

    /**
     * With trackSubscription the status stream is passed through bleManager.track first.
     * distinctUntilChanged drops repeated states, so subscribers see only changes.
     */
    @JvmStatic
    fun DeviceBoltViewModel.observeStatus(trackSubscription: Boolean): Observable<BoltState> {
        val stream = if (trackSubscription) bleManager.trackSubscription(bleManager.operationEvents) else bleManager.operationEvents
        return stream.map(ResponseMapper.toUnlockState as Function<OptionalValue<BoltStateEvent>, BoltState>).distinctUntilChanged()
    }

    // Emits whichever comes first: the first accepted value or the timeout result.
    @JvmStatic
    fun DeviceBoltViewModel.awaitFirstOrTimeout(timeoutSeconds: Int, scheduler: Scheduler): Single<Boolean> {
        // Both sources are subscribed at once, and the first signal wins, including an error.
        // firstOrError fails if the connected states complete before a true value passes the filter, and
        // that failure can beat the timer.
        return listOf(
            bleManager.connectedStates.publish(SwitchMapper({ ready: Any? -> ready as Boolean }, 0) as Function<Observable<Boolean>, Observable<Boolean>>)
                .filter { it }
                .firstOrError(),
            Single.timer(timeoutSeconds.toLong(), TimeUnit.SECONDS, scheduler).map(ResultMapper3.MAPPER_12 as Function<Long, Boolean>),
        ).let { Single.ambArray(*it.toTypedArray()) }
    }

    @JvmStatic
    fun DeviceBoltViewModel.getOperationHistory(
        count: Int,
        afterSequenceId: Int? = null,
    ): Single<GetOperationHistoryResponse> {
        val request = OperationHistoryRequest(count, afterSequenceId, null)
        return bleManager.run {
            val single = gateway.mapErrorsOrDefault(
                gateway.runWithRetry(
                    awaitConnectionCycle(gateway.device).andThen(gateway.userSession),
                    OperationPipeline(gateway, request),
                ),
                UnexpectedErrorResponseFactory,
                "getOperationHistory",
            ).doOnSuccess(EventConsumer(this, 4))

            // The wrapping order is fixed: the state observer, then the gate at GET_OPERATION_HISTORY
            // priority, then aborted once a bolt operation is selected, then trackOperation with
            // the request.
            stateObserver.trackSubscription(single, 1, false)
        }.let { observable ->
            bleManager.interactor.gate(observable, OperationPriority.GET_OPERATION_HISTORY)
        }.let { observable ->
            observable.takeUntil(bleManager.selectedDeviceRelay.filter { it.isPresent }.firstOrError())
        }.let { trackOperation(it, request) }
    }

    /**
     * No value is emitted until the owned flag, the connected state and the sidewalk state have
     * each emitted once, since combineLatest waits for every source.
     */
    @JvmStatic
    fun DeviceBoltViewModel.observeDeviceState(trackEvents: Boolean): Observable<Boolean> {
        (if (trackEvents) bleManager.trackSubscription(bleManager.statusReceivedFlags) else bleManager.statusReceivedFlags).map(ResultMapper4.sidewalkResult as Function<OptionalValue<Boolean>, Boolean>).let { detailStream ->
            (if (trackEvents) bleManager.trackSubscription(bleManager.connectedStates) else bleManager.connectedStates).let { stateFlow ->
                bleManager.run {
                    // distinctUntilChanged sits before ResultMapper2, so the mapping runs only
                    // when the advertised sidewalk state changes.
                    (if (trackEvents) trackSubscription(provisionStatuses) else provisionStatuses)
                        .distinctUntilChanged().map(ResultMapper2.isNotEnabled as Function<ProvisionStatus, Boolean>)
                }.let { deviceStatus ->
                    val isDisable = Observable.combineLatest(stateFlow, deviceStatus, BooleanAndFunction.INSTANCE as BiFunction<Boolean, Boolean, Boolean>).distinctUntilChanged()

                    return Observable
                        .combineLatest(detailStream, isDisable, BooleanAndFunction.INSTANCE as BiFunction<Boolean, Boolean, Boolean>)
                        .distinctUntilChanged()
                }
            }
        }
    }
}
