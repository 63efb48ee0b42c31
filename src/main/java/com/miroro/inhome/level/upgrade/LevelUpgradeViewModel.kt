/*
 * Builds a fixed list of screen-state cells and publishes it once, at construction, through a
 * behavior subject. Any subscriber gets that list as soon as it subscribes. The class also defines
 * the two outcomes an upgrade attempt can resolve to, and it exposes the analytics tracker so the
 * hosting fragment can record those outcomes.
 */
package com.miroro.inhome.level.upgrade

import analytics.AnalyticsTracker
import android.net.Uri
import app.inhome.ui.BaseViewModel
import com.miroro.inhome.R
import di.providers.ScreenState
import di.providers.ScreenState.InformationViewModel as Information
import di.providers.ScreenState.LinkViewModel as Link
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

class LevelUpgradeViewModel(val analyticsTracker: AnalyticsTracker) : BaseViewModel() {

  /**
   * Failure carries the error to track and show, and Redirect carries the URI to open. Because the
   * class is sealed, a when over it can be exhaustive.
   */
  sealed class UpgradeResult {
    class Failure(val throwable: Throwable) : UpgradeResult()
    class Redirect(val url: Uri) : UpgradeResult()
  }

  /**
   * A BehaviorSubject replays its latest value to each new subscriber, so observers that subscribe
   * after init still receive the list emitted there.
   */
  val cellViewModelsSubject: Subject<List<ScreenState>> = BehaviorSubject.create()

  init {
    // The list is emitted only here and never replaced. It holds six Information cells followed by
    // one Link cell, whose handler keeps a reference to this view model.
    cellViewModelsSubject.onNext(
      mutableListOf(
        Information(
          R.string.level_upgrade_title1,
          R.string.level_upgrade_body1,
          R.drawable.ic_upgrade_get_app,
        ),
        Information(
          R.string.level_upgrade_title2,
          R.string.level_upgrade_body2,
          R.drawable.ic_upgrade_mobile,
        ),
        Information(
          R.string.level_upgrade_title4,
          R.string.level_upgrade_body4,
          R.drawable.ic_upgrade_invitations,
        ),
        Information(
          R.string.level_upgrade_title5,
          R.string.level_upgrade_body5,
          R.drawable.ic_upgrade_lock,
        ),
        Information(
          R.string.level_upgrade_title6,
          R.string.level_upgrade_body6,
          R.drawable.ic_upgrade_history,
        ),
        Information(
          R.string.level_upgrade_title7,
          R.string.level_upgrade_body7,
          R.drawable.ic_upgrade_party,
        ),
        Link(
          R.string.level_upgrade_learn_more,
          R.string.learn_more_url,
          AlternateActionHandler(this),
        ),
      )
    )
  }
}
