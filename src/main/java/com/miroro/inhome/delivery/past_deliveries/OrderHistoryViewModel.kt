/*
 * Supplies the past-deliveries screen with a paged list of stored deliveries and asks the server
 * for more as needed. Room pages pass through DeliveryItemMapper, the boundary callback fetches
 * the next batch when stored rows run out, and push messages that map to a delivery trigger a
 * refresh through the same deliveryDataMediator.
 */
package com.miroro.inhome.delivery.past_deliveries

import androidx.lifecycle.viewModelScope
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.arch.core.executor.ArchTaskExecutor
import io.reactivex.rxjava3.core.Observable
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.delivery_service.api.DeliveryDataMediator
import com.miroro.inhome.delivery_service.api.DeliveryStore
import app.prefs.ApiResult
import delivery2.DeliveryItem
import push.notifications.PushMessageSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.inhome.ui.BaseViewModel

class OrderHistoryViewModel(
    inAppMessageHandler: PushMessageSource,
    val deliveryDataMediator: DeliveryDataMediator,
    val deliveryStore: DeliveryStore,
    val userStore: UserStore,
) : BaseViewModel() {

    /**
     * Twenty items per page with an initial load of three pages, 60 items; placeholders are off,
     * so the list holds only loaded rows.
     */
    val pagedListConfig = Config(
        pageSize = 20,
        prefetchDistance = 20,
        enablePlaceholders = false,
        initialLoadSizeHint = 20 * 3
    )

    /**
     * The subscription lives in disposeBag; each push message that passes isPushMessage and maps
     * to a non-null delivery restarts the fetch from the first batch.
     */
    init {
        inAppMessageHandler
            .observe()
            .filter(::isPushMessage)
            .map(PushMessage::toDelivery)
            .filter { it != null }
            .subscribe {
                fetchDataFromServer(isRefresh = true)
            }.addToBag(disposeBag)
    }

    /**
     * Both the end of the stored rows and an empty table ask for the next batch, not a refresh.
     */
    val boundaryCallback =
        object : PagedList.BoundaryCallback<DeliveryItem>() {
            override fun onItemAtEndLoaded(itemAtEnd: DeliveryItem) {
                fetchDataFromServer(isRefresh = false)
            }

            override fun onZeroItemsLoaded() {
                fetchDataFromServer(isRefresh = false)
            }
        }

    /**
     * Runs on the IO dispatcher in viewModelScope, so it returns at once; a null isRefresh is
     * handled as false.
     */
    fun fetchDataFromServer(isRefresh: Boolean?) {

        this.viewModelScope.launch(Dispatchers.IO) {
            val person = this@OrderHistoryViewModel.userStore.getUserProfile()
            val consumerId = person.id
            if (isRefresh == true) {
                this@OrderHistoryViewModel.deliveryDataMediator.hasMore.set(false)
                this@OrderHistoryViewModel.deliveryDataMediator
                    .fetchData(consumerId, isRefresh = true)
            } else {
                this@OrderHistoryViewModel.deliveryDataMediator
                    .fetchData(consumerId, isRefresh = false)
            }
        }
    }

    /**
     * Unlike fetchDataFromServer this runs in the caller's coroutine and returns the fetch result,
     * with any Exception from the profile lookup or the fetch turned into ApiResult.Error.
     */
    suspend fun refresh() = try {
        val person = this.userStore.getUserProfile()
        val consumerId = person.id
        this.deliveryDataMediator.hasMore.set(false)
        this.deliveryDataMediator.fetchData(consumerId, isRefresh = true)
    } catch (e: Exception) {
        ApiResult.Error(e)
    }

    /**
     * The stored past deliveries as list items, pageConfig pages at a time; a new list follows
     * each change to the table (the Room source is invalidated), and reaching the end of the
     * stored rows asks the server for more (boundaryCallback).
     */
    fun pagedListSource(): Observable<PagedList<DeliveryItem>> = Observable.create { emitter ->
        val factory = deliveryStore.deliveryDao.getPagingSource().mapByPage(DeliveryItemMapper(this))
        fun emitList() {
            val source = factory.create()
            // An invalidated source cannot be reused, so each invalidation builds a new source and
            // emits a new list, until the subscriber disposes.
            source.addInvalidatedCallback { if (!emitter.isDisposed) emitList() }
            emitter.onNext(PagedList.Builder(source, pagedListConfig)
                .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor())
                .setNotifyExecutor(ArchTaskExecutor.getMainThreadExecutor())
                .setBoundaryCallback(boundaryCallback)
                .build())
        }
        emitList()
    }

    override fun onCleared() {
        super.onCleared()
    }
}
