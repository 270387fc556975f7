/*
 * Keeps the queue of one music deck in step with the server. changeDeck stores the deck number and
 * builds the request that fetches its playlist, and reload subscribes to that deck's music stream.
 * The stream's ADD events append tracks, PLAY cues start a track and END cues stop one. Starting a
 * track takes it out of items, stores it in playingMusic and posts PlayMusicEvent with a position
 * in seconds, worked out from timeOffset and fetchTime. Play events are only posted for the deck
 * matching the selected deck number in preferences, and SwitchDeckEvent either resubscribes or
 * drops the stream.
 */
package jp.rallelix.pawoo.viewmodel

import android.arch.lifecycle.MutableLiveData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.concurrent.TimeUnit

import jp.rallelix.pawoo.api.PawooClient
import jp.rallelix.pawoo.api.PawooStreamingService
import jp.rallelix.pawoo.event.PlayMusicEvent
import jp.rallelix.pawoo.event.StopMusicEvent
import jp.rallelix.pawoo.event.SwitchDeckEvent
import jp.rallelix.pawoo.model.Music
import jp.rallelix.pawoo.model.MusicCue
import jp.rallelix.pawoo.model.StreamEvent
import jp.rallelix.pawoo.util.PawooAccountManager
import jp.rallelix.pawoo.util.PawooPreferences
import jp.rallelix.pawoo.view.adapter.PlayListAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Response

class PlayListViewModel : ContentListViewModel<Music>() {
    /**
     * Deck whose playlist and stream this model follows; it is set by changeDeck and compared with
     * selectedDeckNumber before any play event.
     */
    private var deck: Int = 0
    /**
     * Epoch milliseconds at which timeOffset was last valid. elapsedTime measures from here.
     */
    private var fetchTime: Long = 0
    /**
     * Seconds of the current track already played at fetchTime. For example, 30 fetched 12.5 s ago
     * gives a position of 30 + 12 = 42.
     */
    private var timeOffset: Int = 0
    private val playingMusic: MutableLiveData<Music> = MutableLiveData()

    private val compositeDisposable = CompositeDisposable()

    init {
        // Registered for the model's whole life and unregistered in onCleared, so bus events stop
        // reaching a cleared model.
        EventBus.getDefault().register(this)
        recyclerAdapter = PlayListAdapter(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        dispose()
    }

    override fun reload(swipeRefresh: Boolean) {
        super.reload(swipeRefresh)
        // Replaces the stream this deck follows already, so a reload never follows it twice.
        dispose()
        compositeDisposable.add(PawooStreamingService()
                .getStreamingMusic(deck, PawooAccountManager.getInstance().accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // Reconnect five seconds after each stream error
                .retryWhen { it.flatMap { Observable.timer(5, TimeUnit.SECONDS) } }
                .subscribe({
                    when (it.event) {
                        StreamEvent.ADD -> addMusic(it.data as Music)
                        StreamEvent.PLAY -> playMusic(it.data as MusicCue)
                        StreamEvent.END -> stopMusic(it.data as MusicCue)
                        else -> {
                        }
                    }
                }, {
                }))
    }

    fun changeDeck(deck: Int) {
        this.deck = deck
        // observeOn puts the flatMap on the main thread, so playMusic and the LiveData write run
        // there. The server's first queued track is taken as the one playing now, and the rest
        // become the list.
        request = PawooClient().service
                .getPlayList(deck.toLong(), PawooAccountManager.getInstance().accessToken)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { response ->
                    response.body()?.let {
                        timeOffset = it.timeOffset
                        fetchTime = Date().time

                        // With queues [A, B, C], A is played using the server's offset, and the
                        // list gets [B, C].
                        if (it.queues.size > 0) {
                            playMusic(it.queues.removeAt(0))
                        }

                        return@flatMap Observable.just(Response.success(it.queues))
                    }
                    // A response with no body yields an empty list instead of an error.
                    return@flatMap Observable.just(Response.success(emptyList<Music>()))
                }
    }

    @Subscribe
    fun onEvent(event: SwitchDeckEvent) {
        // Only the selected deck keeps a live stream; every other deck clears its subscription.
        if (deck == PawooPreferences.getInstance().selectedDeckNumber) {
            reload()
        } else {
            dispose()
        }
    }

    private fun dispose() {
        compositeDisposable.clear()
    }

    private fun addMusic(music: Music) {
        items.add(music)
    }

    private fun playMusic(cue: MusicCue) {
        // A PLAY cue means the track starts now, so the position restarts from zero at this
        // moment.
        timeOffset = 0
        fetchTime = Date().time

        // A cue for a track not in items is ignored, though the clock reset above still applies.
        val music = findMusic(cue) ?: return
        playMusic(music)
    }

    private fun playMusic(music: Music) {
        // Decks that are not selected never take a track off the list or post PlayMusicEvent.
        if (deck != PawooPreferences.getInstance().selectedDeckNumber) {
            return
        }

        playingMusic.value = music
        items.remove(music)

        EventBus.getDefault().post(PlayMusicEvent(music, timeOffset + elapsedTime()))
    }

    private fun stopMusic(cue: MusicCue) {
        val music = findMusic(cue)
        if (music != null) {
            // Clears playingMusic only when the ending track is the one playing; ending a queued
            // track just removes it.
            if (playingMusic.value != null && playingMusic.value!!.id == music.id) {
                playingMusic.value = null
            }
            items.remove(music)
        }

        // Posted even when no track matched (music is null) and whatever deck is selected.
        EventBus.getDefault().post(StopMusicEvent(music))
    }

    private fun findMusic(cue: MusicCue): Music? {
        // Returns the first item whose id matches the cue, or null when none does.
        items
                .filter { it.id == cue.id }
                .forEach { return it }

        return null
    }

    private fun elapsedTime(): Int {
        val diff = Date().time - fetchTime
        // Integer division truncates, so 1999 ms counts as 1 second.
        return (diff / 1000).toInt()
    }
}
