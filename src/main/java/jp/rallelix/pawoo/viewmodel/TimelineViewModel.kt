/*
 * Maintains a list of statuses that is fed by a streaming source and kept in step with app-wide
 * events. Assigning streamingRequest subscribes at once: work runs on the io scheduler, results
 * come back on the main thread, and the stream retries five seconds after each error. UPDATE
 * events put new statuses at the top and ping streamUpdated, and DELETE events remove by id. Bus
 * events for deletion, boosts and favourites are routed to removeContent and the update methods,
 * which edit items in place. onCleared disposes the subscriptions, completes streamUpdated and
 * unregisters from the bus.
 */
package jp.rallelix.pawoo.viewmodel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import jp.rallelix.pawoo.event.BoostEvent
import jp.rallelix.pawoo.event.FavoriteEvent
import jp.rallelix.pawoo.event.StatusDeletedEvent
import jp.rallelix.pawoo.model.Status
import jp.rallelix.pawoo.model.StreamContent
import jp.rallelix.pawoo.model.StreamEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class TimelineViewModel : ContentListViewModel<Status>() {

    var streamingRequest: Observable<StreamContent>? = null
        set(value) {
            field = value

            value?.let {
                compositeDisposable.add(it
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .retryWhen { it.flatMap { Observable.timer(5, TimeUnit.SECONDS) } }
                        .subscribe({
                            when (it.event) {
                                StreamEvent.UPDATE -> {
                                    // Fires before the status is inserted. Being a
                                    // BehaviorSubject, it replays the latest signal to late
                                    // subscribers.
                                    streamUpdated.onNext(Unit)
                                    items.add(0, it.data as Status)
                                }
                                // DELETE carries the status id as a String, and the first status
                                // with that id is removed.
                                StreamEvent.DELETE -> items.remove(items.firstOrNull { status -> status.id == it.data as String })
                                else -> {
                                }
                            }
                        }))
            }
        }

    private val compositeDisposable = CompositeDisposable()
    val streamUpdated: BehaviorSubject<Unit> = BehaviorSubject.create()

    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        // Completing lets subscribers of streamUpdated finish once the model is cleared.
        streamUpdated.onComplete()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(statusDeletedEvent: StatusDeletedEvent) {
        removeContent(statusDeletedEvent.status)
    }

    @Subscribe
    fun onEvent(boostEvent: BoostEvent) {
        updateBoostState(boostEvent.statusId, boostEvent.boosted)
    }

    @Subscribe
    fun onEvent(favoriteEvent: FavoriteEvent) {
        updateFavoriteState(favoriteEvent.statusId, favoriteEvent.favorited)
    }

    fun removeContent(status: Status) {
        // Only the first status with the same id is removed, and an unknown id leaves items
        // unchanged.
        val index = items.indexOfFirst { it.id == status.id }
        if (index >= 0) {
            items.removeAt(index)
        }
    }

    fun updateBoostState(statusId: String, boosted: Boolean) {
        // Matching is on targetStatus. Only the first entry with that id that does not hold the new
        // state yet is updated (the tapped row's Status already does), and its count changes locally
        // by one.
        items.map { it.targetStatus }.forEach {
            if (it.id == statusId && it.isBoosted != boosted) {
                it.setBoosted(boosted)
                it.setBoostsCount(it.boostsCount + if (boosted) 1 else -1)
                return
            }
        }
    }

    fun updateFavoriteState(statusId: String, favorited: Boolean) {
        // Same rule as boosts: for example, favouriting a status with count 3 sets it favourited
        // with count 4. A status already in the new state is skipped, so a repeated event does not
        // count twice.
        items.map { it.targetStatus }.forEach {
            if (it.id == statusId && it.isFavorited != favorited) {
                it.setFavorited(favorited)
                it.setFavoritesCount(it.favoritesCount + if (favorited) 1 else -1)
                return
            }
        }
    }
}
