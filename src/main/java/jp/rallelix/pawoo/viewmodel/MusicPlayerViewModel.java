/*
 * Keeps music player state (mute flag, current track and elapsed seconds) as LiveData driven by
 * EventBus events. A play event sets the track and starts a one-second RxJava ticker that counts
 * the offset up from the event's start value; a stop event clears the track, resets the offset to
 * 0 and stops the ticker. The instance registers on the default bus when built and unregisters in
 * onCleared, which also stops the ticker.
 */
package jp.rallelix.pawoo.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import jp.rallelix.pawoo.event.PlayMusicEvent;
import jp.rallelix.pawoo.event.StopMusicEvent;
import jp.rallelix.pawoo.event.SwitchDeckEvent;
import jp.rallelix.pawoo.model.Music;
import jp.rallelix.pawoo.util.PawooPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicPlayerViewModel extends ViewModel {
    private MutableLiveData<Boolean> muting = new MutableLiveData<>();
    private MutableLiveData<Music> playing = new MutableLiveData<>();
    private MutableLiveData<Integer> timeOffset = new MutableLiveData<>();

    private Disposable timeOffsetDisposable;
    /**
     * Starts from the deck saved in preferences; only switchDeck changes it afterwards.
     */
    private int currentDeck;

    public MusicPlayerViewModel() {
        currentDeck = PawooPreferences.getInstance().getSelectedDeckNumber();

        // Muting starts true, so toggleMuting never unboxes a null value.
        muting.setValue(true);
        timeOffset.setValue(0);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        EventBus.getDefault().unregister(this);
        disposeTimeOffsetEmitter();
    }

    public MutableLiveData<Boolean> getMuting() {
        return muting;
    }

    public MutableLiveData<Music> getPlaying() {
        return playing;
    }

    public MutableLiveData<Integer> getTimeOffset() {
        return timeOffset;
    }

    public void toggleMuting() {
        muting.setValue(!muting.getValue());
    }

    public void switchDeck(int newDeck) {
        if (newDeck == currentDeck) {
            return;
        }
        // Re-selecting the current deck returns above without posting, so listeners hear only real
        // deck changes.
        EventBus.getDefault().post(new SwitchDeckEvent());
        currentDeck = newDeck;
    }


    @Subscribe
    public void onEvent(PlayMusicEvent event) {
        playing.setValue(event.music);
        timeOffset.setValue(event.timeOffset);

        // Stopping any earlier ticker first keeps a single ticker writing timeOffset; two would
        // interleave offsets from different tracks.
        disposeTimeOffsetEmitter();
        // The first tick arrives after one second with value 0, counted as one second, so a start
        // offset of 30 reads 30, then 31, then 32.
        timeOffsetDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .map(t -> t.intValue() + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (Integer t) -> timeOffset.setValue(event.timeOffset + t),
                        (Throwable t) -> {
                        });
    }

    @Subscribe
    public void onEvent(StopMusicEvent event) {
        playing.setValue(null);
        timeOffset.setValue(0);

        disposeTimeOffsetEmitter();
    }

    /**
     * Disposing an already disposed ticker does nothing, so the stale reference left here is
     * harmless on later calls.
     */
    private void disposeTimeOffsetEmitter() {
        if (timeOffsetDisposable != null) {
            timeOffsetDisposable.dispose();
        }
    }
}
