package app.inhome.ui

import androidx.lifecycle.ViewModel
import app.ui2.LoadState
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

abstract class BaseViewModel() : ViewModel() {
    val disposeBag = CompositeDisposable()
    /**
     * The BehaviorSubject replays its latest state, so new subscribers immediately get Idle or the
     * most recent LoadState.
     */
    val loadStatusSubject: Subject<LoadState> = BehaviorSubject.createDefault(LoadState.Idle)

    override fun onCleared() {
        super.onCleared()
        disposeBag.clear()
    }

    /** Called when the screen goes away; a view model that holds listeners to it drops them here. */
    open fun nullifyListeners() {}

}
