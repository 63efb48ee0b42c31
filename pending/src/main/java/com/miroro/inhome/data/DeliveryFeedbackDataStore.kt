package com.miroro.inhome.data

import app.delivery.dao.FeedbackDao
import app.prefs.Step
import com.miroro.inhome.data.models.rating.DeliveryFeedback
import data.state.Resource
import data.state.Store2

class DeliveryFeedbackDataStore(private val deliveryFeedbackDao: FeedbackDao) :
    Store2<Step, List<DeliveryFeedback>> {

    /**
     * DAO exceptions come back as Resource.Failure instead of being thrown. A missing single
     * feedback gives Empty2, but the Empty2 key gives Success2 even for an empty list.
     */
    override suspend fun get(key: Step): Resource<List<DeliveryFeedback>> {
        return try {
            when (key) {
                is Step.Each -> {
                    // The feedback is looked up twice; only the second result is used
                    deliveryFeedbackDao.getFeedback(key.id)
                    val data = deliveryFeedbackDao.getFeedback(key.id)
                    if (data != null) {
                        Resource.Success2(data = listOf(data))
                    } else Resource.Empty2
                }
                is Step.Empty2 -> Resource.Success2(data = deliveryFeedbackDao.getFeedbackList())
            }
        } catch (e: Exception) {
            Resource.Failure(e)
        }
    }

    /**
     * Always true, so a fetch is requested whatever the cache holds.
     */
    override suspend fun shouldFetch(k: Step): Boolean {
        return true
    }

    /**
     * Only Each keys write, and the whole list goes to replaceAll. Values for Empty2 are dropped.
     */
    override suspend fun put(k: Step, v: List<DeliveryFeedback>) {
        when (k) {
            is Step.Each -> deliveryFeedbackDao.replaceAll(v)
            else -> {}
        }
    }

    /**
     * Empty2 removes every feedback row, the same as clear().
     */
    override suspend fun remove(k: Step) {
        when (k) {
            is Step.Each -> deliveryFeedbackDao.deleteFeedback(k.id)
            Step.Empty2 -> deliveryFeedbackDao.deleteAllFeedback()
        }
    }

    override suspend fun clear() {
        deliveryFeedbackDao.deleteAllFeedback()
    }
}
