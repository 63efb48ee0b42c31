/*
 * Maps one RxJava value in one of two ways, chosen by kind, with the three constructor slots cast
 * to different types per branch. Kind 0 takes a login result, signs in, stores the account in the
 * DeviceRepository from Koin, and returns a Single with the session or an error. Any other kind
 * takes a UserProfile and works out the new delivery details for one onboarding question. When the
 * answer changed, it emits Loading and calls the update service; when unchanged, it re-emits the
 * profile as an Observable.
 */
package app.core

import app.accounts.AccountHandling
import app.accounts.toSession
import app.di.AccountResult2
import app.di.DeviceRepository
import app.pkginfo.ContextUtils
import app.ui2.LoadState
import co.evmeto.sdk.ZalveRenException
import com.miroro.inhome.data.models.DeliveryQuestion
import com.miroro.inhome.data.models.OnBoardingAnswer
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.extensions.getAnswer
import com.miroro.inhome.settings.SettingsViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Date
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException

/**
 * Slot types depend on kind; a wrong type fails with ClassCastException inside apply rather than
 * at construction.
 */
class AnswerMapper(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Function<Any, Any> {
    /**
     * apply catches neither exception, so callers must handle them.
     */
    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    override fun apply(t: Any): Any {
        return when (kind) {
            // kind 0 is the login path; every other value, not just 1, takes the delivery-answer
            // path.
            0 -> {
                (first as LoginViewModel).toSingle(second as String, third as String, t as AccountResult2)
            }
            else -> (first as DeliveryQuestion).let { question ->
                val answer = second as OnBoardingAnswer
                val settingsViewModel = third as SettingsViewModel
                val result = t as UserProfile
                // Throws if the profile has no homes; details come from the selected home (or the
                // first home if none matches), and the update targets selectedHomeId.
                val home = result.homes.firstOrNull { it.id == result.selectedHomeId } ?: result.homes.first()
                // A home without delivery_details starts from an empty default DeliveryDetail, so
                // the copy calls below always have a base.
                var details = home.delivery_details ?: UserProfile.DeliveryDetail()
                val currentAnswer = details.getAnswer(question)
                // Skipping equal answers avoids both the Loading emission and a redundant network
                // update.
                if (currentAnswer != answer) {
                    details = when (question) {
                        DeliveryQuestion.KeypadLocation, DeliveryQuestion.KeypadCode -> details.copy()
                        DeliveryQuestion.FridgeInformation -> details.copy(fridgeLocation = answer.answer, fridgeLocationNotes = answer.extra)
                        DeliveryQuestion.LockLocation, DeliveryQuestion.FennoNixInformation -> details
                        // Only "yes" in any letter case sets hasPets; "Yes" gives true, while "no"
                        // or a null answer give false.
                        DeliveryQuestion.PetsInformation -> details.copy(hasPets = answer.answer?.lowercase(Locale.getDefault()) == "yes")
                        DeliveryQuestion.GateOrCallBoxCodeInformation -> {
                            val needsCode = answer.answer?.lowercase(Locale.getDefault()) == "yes"
                            // Answering anything but "yes" clears entryCode to null, so a stale
                            // code is not kept.
                            details.copy(hasEntryCode = needsCode, entryCode = if (needsCode) answer.extra else null)
                        }
                        is DeliveryQuestion.DeliveryOptInOptions -> details.copy(selectedDeliveryOption = answer.answer?.let { selected -> details.deliveryOptInOptions?.firstOrNull { it.altTitle == selected } })
                        is DeliveryQuestion.GarageDoors, is DeliveryQuestion.EntryDeviceSelection, is DeliveryQuestion.Authentication,
                        is DeliveryQuestion.LinkADevice, is DeliveryQuestion.UpdateFennoNixLocation, is DeliveryQuestion.UpdateLockLocation,
                        is DeliveryQuestion.UpdateKeypadLocation -> details
                        is DeliveryQuestion.UpdateKeypadCode -> details
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Loading is pushed before the update call so observers see it while the
                    // request runs.
                    settingsViewModel.loadStatusSubject.onNext(LoadState.Loading)
                    settingsViewModel.onBoardingService.updateDeliveryDetailsRx(result.id, result.selectedHomeId, details)
                } else {
                    (Observable.just(result))
                }
            }
        }
    }

    /**
     * A null errorType means success; otherwise a ZalveRenException carrying the errorType is
     * returned and nothing is signed in.
     */
    private fun LoginViewModel.toSingle(username: String, password: String, it: AccountResult2): Single<*> = if (it.errorType == null) {
        // label and account are forced non-null here, so a success result lacking either throws
        // NullPointerException.
        auth.signIn(it.label!!, username, null, config.encrypt(password))
        val account = it.account!!
        // The repository is looked up from the Koin root scope on every call rather than injected.
        val db = KoinHolder.koin().getScope(KoinHolder.rootScope.value).get(DeviceRepository::class, null, null) as DeviceRepository
        AccountHandling.applyAccount(db, account)
        Single.just(account.toSession(Date()))
    } else {
        Single.error<Any>(ZalveRenException("Failed to login: ${it.errorType}"))
    }
}
