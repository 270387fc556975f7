/*
 * Plays one track at a time in a bottom sheet, driven by a MusicPlayerViewModel scoped to the
 * activity. Observers on the view model's playing track, time offset and muting state update the
 * title, progress and duration, and start, pause, seek or stop playback. YouTube tracks play in an
 * embedded WebView steered by JavaScript; the other source types use a MediaPlayer, which renders
 * to a SurfaceView for video formats. Playback begins only once the page or player is ready and
 * muting is off. A new track first stops the previous one, found through prevMusic.
 */
package jp.rallelix.pawoo.view.customview;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.databinding.ViewMusicBottomSheetBinding;
import jp.rallelix.pawoo.model.Music;
import jp.rallelix.pawoo.viewmodel.MusicPlayerViewModel;

public class MusicBottomSheet extends FrameLayout {
    /**
     * Set only when the context is a FragmentActivity that is also a LifecycleOwner. It is shared
     * with other views of that activity through ViewModelProviders.
     */
    private MusicPlayerViewModel viewModel;
    private ViewMusicBottomSheetBinding binding;
    /**
     * Player for file-based tracks. prepareMp3 creates a new one for each such track.
     */
    private MediaPlayer player;
    /**
     * Last non-null track, used to choose which kind of playback to stop when the track changes. A
     * null track does not clear it.
     */
    private Music prevMusic;
    /**
     * Reset to true on every track change. playYouTube then sends a synthetic click once and uses
     * play() afterwards.
     */
    private boolean isFirstPlay;

    public MusicBottomSheet(@NonNull Context context) {
        super(context);
        init();
    }

    public MusicBottomSheet(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.view_music_bottom_sheet, this, true);
        // The observers are lifecycle-bound LiveData observers, so they stop receiving updates
        // when the activity's lifecycle ends.
        if (getContext() instanceof LifecycleOwner
            && getContext() instanceof FragmentActivity) {
            viewModel = ViewModelProviders.of((FragmentActivity) this.getContext()).get(MusicPlayerViewModel.class);
            LifecycleOwner lifecycleOwner = (LifecycleOwner) getContext();
            viewModel.getPlaying().observe(lifecycleOwner, music -> {
                // Set before any playback call in this change, so the next playYouTube for the new
                // track takes the click path.
                isFirstPlay = true;

                // stop currently playing music
                if (prevMusic != null) {
                    switch (prevMusic.sourceType) {
                        case YOUTUBE:
                            stopYouTube();
                            break;
                        case PAWOO_MUSIC:
                        case BOOTH:
                        case APOLLO:
                            stopMp3();
                            break;
                    }
                }

                // A null track means nothing is playing: show the placeholder title and dashes,
                // and drop the source icon.
                if (music == null) {
                    binding.titleTextView.setText(R.string.no_music_playing);
                    binding.titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    binding.durationTextView.setText("--:--");
                }
                else {
                    binding.titleTextView.setText(music.info);
                    binding.titleTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(binding.getRoot().getContext(), music.getIconDrawableRes()), null, null, null);
                    // Tapping the title opens the track's link in a Custom Tab.
                    binding.titleTextView.setOnClickListener(v -> new CustomTabsIntent.Builder()
                        .setShowTitle(true)
                        .enableUrlBarHiding()
                        .build().launchUrl(getContext(), Uri.parse(music.link)));
                    // The duration and the time offsets share a unit. seekMp3's conversion by 1000
                    // shows it is seconds, so the progress bar counts seconds.
                    binding.progressBar.setMax(music.duration);
                    binding.durationTextView.setText(music.getDuration());

                    switch (music.sourceType) {
                        case YOUTUBE:
                            prepareYouTube(music);
                            break;
                        case PAWOO_MUSIC:
                        case BOOTH:
                        case APOLLO:
                            prepareMp3(music);
                            break;
                    }

                    // Recorded only after preparation starts, so the next change stops this track.
                    prevMusic = music;
                }
            });

            // Moves the bar and the elapsed label but does not seek. The label is capped at the
            // duration: an offset of 200 on a 180 s track shows 180.
            viewModel.getTimeOffset().observe(lifecycleOwner, timeOffset -> {
                if (viewModel.getPlaying().getValue() == null) {
                    return;
                }

                binding.progressBar.setProgress(timeOffset);
                binding.timeOffsetTextView.setText(Music.formatMusicTime(Math.min(timeOffset, viewModel.getPlaying().getValue().duration)));
            });

            // The icon shows the action a tap would take: a play arrow while muted, a mute symbol
            // otherwise. It updates even when no track is playing.
            viewModel.getMuting().observe(lifecycleOwner, muting -> {
                binding.muteButton.setImageDrawable(ContextCompat.getDrawable(getContext(), muting ?
                    R.drawable.ic_play_arrow_black_24dp : R.drawable.ic_volume_mute_black_24dp));
                if (viewModel.getPlaying().getValue() == null) {
                    return;
                }
                // Muting pauses and unmuting resumes. Both play methods seek to the view model's
                // current offset before resuming.
                switch (viewModel.getPlaying().getValue().sourceType) {
                    case YOUTUBE:
                        if (muting) {
                            pauseYouTube();
                        }
                        else {
                            playYouTube();
                        }
                        break;
                    case PAWOO_MUSIC:
                    case BOOTH:
                    case APOLLO:
                        if (muting) {
                            pauseMp3();
                        }
                        else {
                            playMp3();
                        }
                        break;
                }
            });
        }

        // Only flips the state in the view model. The muting observer above does the actual pause
        // or play.
        binding.muteButton.setOnClickListener(v -> viewModel.toggleMuting());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The sheet leaves with its activity, so the player of a file track is released with it.
        stopMp3();
    }

    /**
     * JavaScript must be enabled, because every later control of the embedded player is a script
     * run in this page. Playback starts in onPageFinished rather than here, because the video
     * element exists only after the page loads.
     */
    private void prepareYouTube(Music music) {
        binding.thumbnailImageView.setVisibility(INVISIBLE);
        binding.thumbnailWebView.setVisibility(VISIBLE);

        WebSettings settings = binding.thumbnailWebView.getSettings();
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);

        binding.thumbnailWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!viewModel.getMuting().getValue()/* if not muted */) {
                    playYouTube();
                }
            }
        });
        binding.thumbnailWebView.loadUrl("https://www.youtube.com/embed/" + music.sourceId);
    }

    /**
     * The first start after a track change dispatches a click event to the page's first video
     * element, and later resumes call play() on it. Both then seek to the view model's offset, so
     * the video lines up with the progress bar.
     */
    private void playYouTube() {
        if (isFirstPlay) {
            binding.thumbnailWebView.loadUrl("javascript:(function() { var event = document.createEvent('HTMLEvents');\n"
                + "event.initEvent('click', true, true);\n"
                + "document.getElementsByTagName('video')[0].dispatchEvent(event); })();");
            isFirstPlay = false;
        }
        else {
            binding.thumbnailWebView.evaluateJavascript("document.getElementsByTagName('video')[0].play();", null);
        }
        seekYouTube(viewModel.getTimeOffset().getValue());
    }

    /**
     * Stopping only pauses and hides the WebView. The page stays loaded until the next track's
     * loadUrl replaces it.
     */
    private void stopYouTube() {
        pauseYouTube();
        binding.thumbnailWebView.setVisibility(INVISIBLE);
    }

    private void pauseYouTube() {
        binding.thumbnailWebView.evaluateJavascript("document.getElementsByTagName('video')[0].pause();", null);
    }

    /**
     * Writes the offset in seconds straight into the video element's currentTime.
     */
    private void seekYouTube(int timeOffset) {
        String js = "document.getElementsByTagName('video')[0].currentTime = " + timeOffset + ";";
        binding.thumbnailWebView.evaluateJavascript(js, null);
    }

    /**
     * Hides the WebView and shows either the thumbnail image or the video surface, depending on
     * the format. A fresh MediaPlayer is then prepared asynchronously, and it starts in its
     * prepared callback unless muted.
     */
    private void prepareMp3(Music music) {
        binding.thumbnailWebView.setVisibility(INVISIBLE);
        switch (music.getFormatType()) {
            case MUSIC:
                binding.thumbnailImageView.setVisibility(VISIBLE);
                binding.thumbnailSurfaceView.setVisibility(INVISIBLE);
                break;
            case VIDEO:
                binding.thumbnailImageView.setVisibility(INVISIBLE);
                binding.thumbnailSurfaceView.setVisibility(VISIBLE);
                break;
        }
        Glide.with(getContext())
            .load(music.thumbnailUrl)
            .into(binding.thumbnailImageView);

        try {
            player = new MediaPlayer();
            player.reset();
            if (music.getFormatType().equals(Music.FormatType.VIDEO)) {
                // The display is attached before the data source is set, so a video track's frames
                // render into the visible SurfaceView.
                player.setDisplay(binding.thumbnailSurfaceView.getHolder());
            }
            player.setDataSource(getContext(), Uri.parse(music.getMusicUrlOrVideoUrl()));
            player.prepareAsync();
            player.setOnPreparedListener(mp -> {
                if (!viewModel.getMuting().getValue()) {
                    playMp3();
                }
            });
        }
        catch (Exception e) {
            // playback is skipped if the player cannot be set up
        }
    }

    /**
     * Seeks before starting, so resuming after a pause continues at the view model's offset and
     * not where the player stopped.
     */
    private void playMp3() {
        if (player == null) {
            return;
        }
        seekMp3(viewModel.getTimeOffset().getValue());
        player.start();
    }

    /**
     * Releases the player and hides both thumbnail views. The WebView is left to stopYouTube.
     */
    private void stopMp3() {
        if (player == null) {
            return;
        }
        player.release();
        binding.thumbnailImageView.setVisibility(INVISIBLE);
        binding.thumbnailSurfaceView.setVisibility(INVISIBLE);
    }

    private void pauseMp3() {
        if (player == null) {
            return;
        }
        player.pause();
    }

    /**
     * Converts the offset from seconds to the milliseconds that seekTo expects: 90 becomes 90000.
     */
    private void seekMp3(int timeOffset) {
        if (player == null) {
            return;
        }
        player.seekTo(timeOffset * 1000);
    }
}
