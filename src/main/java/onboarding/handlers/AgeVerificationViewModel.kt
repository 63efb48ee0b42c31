/*
 * Holds the API service and analytics tracker for age verification, and publishes scanned document
 * status results through observable LiveData.
 */
package onboarding.handlers

import androidx.lifecycle.MutableLiveData

import analytics.AnalyticsTracker2

import app.inhome.ui.BaseViewModel
import app.network2.ApiService
import app.prefs.Result2

import com.miroro.inhome.scanner.model.DocumentDataStatus

class AgeVerificationViewModel(
        var ageVerifier: ApiService,
        var analyticsTracker: AnalyticsTracker2
) : BaseViewModel() {

    val documentStatus = MutableLiveData<Result2<DocumentDataStatus>>()
}
