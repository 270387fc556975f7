/*
 * Plays one video attachment on an endless loop. createIntent stores the attachment, and onCreate
 * parses its url and builds a looping progressive media source. It then builds a player with
 * adaptive track selection and the shared bandwidth meter, prepares it, starts playback and draws
 * on the layout's video view. The player lives from onCreate until onDestroy releases it.
 */
package jp.rallelix.pawoo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.databinding.ActivityVideoBinding;
import jp.rallelix.pawoo.model.MediaAttachment;
import jp.rallelix.pawoo.util.Preconditions;

public class VideoActivity extends AppCompatActivity {

    public static final String BUNDLE_KEY_VIDEO = "VIDEO";

    private ActivityVideoBinding binding;

    /**
     * Created in onCreate and released in onDestroy.
     */
    private ExoPlayer player;

    public static Intent createIntent(@NonNull Context context, @NonNull MediaAttachment videoAttachment) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(videoAttachment);
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(BUNDLE_KEY_VIDEO, videoAttachment);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video);

        binding.videoView.setVisibility(View.VISIBLE);
        // The extra must hold a MediaAttachment; its url string becomes the playback URI.
        Uri videoUri = Uri.parse(((MediaAttachment) getIntent().getSerializableExtra(BUNDLE_KEY_VIDEO)).url);
        // Util.getUserAgent joins the given name with the app version and Android release to form
        // the HTTP user agent for loading the file.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "PawooAndroidApp/"));
        // The default extractors detect the container format from the file contents.
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // LoopingMediaSource with no count repeats the clip indefinitely. No event listener is
        // added, so no load events are reported.
        MediaSource videoMediaSource = new LoopingMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(videoUri)));
        // The process-wide bandwidth meter measures download speed for the adaptive track
        // selection below.
        DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(this);
        ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        TrackSelector trackSelector = new DefaultTrackSelector(this, videoTrackSelectionFactory);
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
        // prepare starts loading, and setPlayWhenReady(true) then begins playback as soon as
        // enough is buffered.
        player.prepare(videoMediaSource);
        player.setPlayWhenReady(true);
        // The player draws the video on the layout's SurfaceView.
        player.setVideoSurfaceView(binding.videoView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's decoders and network loading; it needs the player built in onCreate.
        player.release();
    }
}
