/*
 * Adapts FeedbackDao to the Cache contract for Step keys, where Step.Each addresses one feedback
 * by id and Step.Empty2 addresses all feedback; every call goes straight to the DAO, with no
 * in-memory state.
 */
package com.miroro.inhome.data

import app.delivery.dao.FeedbackDao
import app.prefs.Step
import com.miroro.inhome.data.models.rating.DeliveryFeedback
import data.state.Resource
import data.state.Cache

class DeliveryFeedbackDataStore(private val deliveryFeedbackDao: FeedbackDao) :
    Cache<Step, List<DeliveryFeedback>> {

    /**
     * A missing single record gives Resource.Empty, while the all-feedback case returns Success
     * even when the list is empty.
     */
    override suspend fun get(key: Step): Resource<List<DeliveryFeedback>> {
        return try {
            when (key) {
                is Step.Each -> {
                    // The feedback is looked up twice; only the second result is used
                    deliveryFeedbackDao.getFeedback(key.id)
                    val data = deliveryFeedbackDao.getFeedback(key.id)
                    if (data != null) {
                        Resource.Success(listOf(data))
                    } else Resource.Empty
                }
                is Step.Empty2 -> Resource.Success(deliveryFeedbackDao.getFeedbackList())
            }
        } catch (e: Exception) {
            // DAO exceptions are returned as Failure rather than thrown to the caller.
            Resource.Failure(e)
        }
    }

    override suspend fun isFresh(key: Step): Boolean {
        return true
    }

    /**
     * Only Step.Each writes, replacing with the whole list without using key.id, and Empty2 puts
     * are dropped.
     */
    override suspend fun put(key: Step, value: List<DeliveryFeedback>) {
        when (key) {
            is Step.Each -> deliveryFeedbackDao.replaceAll(value)
            else -> {}
        }
    }

    override suspend fun clear(key: Step) {
        when (key) {
            is Step.Each -> deliveryFeedbackDao.deleteFeedback(key.id)
            Step.Empty2 -> deliveryFeedbackDao.deleteAllFeedback()
        }
    }

    override suspend fun clearAll() {
        deliveryFeedbackDao.deleteAllFeedback()
    }
}
