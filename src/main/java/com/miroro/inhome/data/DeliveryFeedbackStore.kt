/*
 * Builds a Store over feedback records from a FeedbackDao, supplying a DeliveryFeedbackDataStore
 * as the cache and a StepMapper as the fetcher, each created on first request and reused after
 * that. observe turns the DAO's flows into LiveData of Resource values, per delivery for Step.Each
 * and across all feedback for Step.Empty2.
 */
package com.miroro.inhome.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.delivery.dao.FeedbackDao
import app.prefs.Step
import app.prefs.StepMapper
import com.miroro.inhome.data.models.rating.DeliveryFeedback
import com.miroro.inhome.data.store.Store
import data.state.Fetcher
import data.state.Resource
import data.state.Cache
import kotlinx.coroutines.flow.map

class DeliveryFeedbackStore(private val feedbackDao: FeedbackDao) : Store<Step, List<DeliveryFeedback>>() {

    private val feedbackDataSource = lazy { DeliveryFeedbackDataStore(feedbackDao) }
    private val feedbackFetcher = lazy { StepMapper<List<DeliveryFeedback>>() }

    override fun getCache(): Cache<Step, List<DeliveryFeedback>> {
        return feedbackDataSource.value
    }

    override fun getFetcher(): Fetcher<Step, List<DeliveryFeedback>> {
        return feedbackFetcher.value
    }

    override suspend fun observe(k: Step): LiveData<Resource<List<DeliveryFeedback>>> {
        val data = when (k) {
            is Step.Each -> {
                // Null entries are dropped after the empty check, so a list holding only nulls
                // becomes Success with an empty list.
                feedbackDao.observeFeedbackByDelivery(k.id)
                    .map { if (it.isEmpty()) Resource.Empty else Resource.Success(it.filterNotNull()) }
                    .asLiveData()

            }
            Step.Empty2 -> {
                feedbackDao.observeAllFeedback()
                    .map { if (it.isEmpty()) Resource.Empty else Resource.Success(it) }
                    .asLiveData()
            }
        }

        return data
    }
}
