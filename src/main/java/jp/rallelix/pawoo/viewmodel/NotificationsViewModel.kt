/*
 * Adds a clear-all action to the notification list. The request runs on the io scheduler, and on
 * success it calls the inherited reload on the main thread; an error is ignored. onCleared runs
 * the parent's cleanup first, then clears this class's own disposables.
 */
package jp.rallelix.pawoo.viewmodel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import jp.rallelix.pawoo.api.PawooClient
import jp.rallelix.pawoo.model.MastodonNotification
import jp.rallelix.pawoo.util.PawooAccountManager

class NotificationsViewModel : ContentListViewModel<MastodonNotification>() {

    private val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    fun deleteAllNotification() {
        compositeDisposable.add(
            PawooClient()
                .service
                .clearAllNotifications(PawooAccountManager.getInstance().accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ reload() }, {})
        )
    }

}
