/*
 * Shows one status in a data-bound layout and acts as the passive view for SingleStatusViewModel.
 * onCreate builds the view model from the status carried in the launching intent, then binds both
 * the activity and the view model to the layout. The onClick methods only forward user actions to
 * the view model. The view model answers through the contract methods: it recolors and spins the
 * favorite and boost icons, toggles whether they are enabled, hides the media spoiler and opens
 * the attachment, account and reply screens.
 */
package jp.rallelix.pawoo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;

import java.util.ArrayList;
import java.util.List;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.contract.SingleStatusContract;
import jp.rallelix.pawoo.databinding.ActivitySingleStatusBinding;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.model.MediaAttachment;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.util.Preconditions;
import jp.rallelix.pawoo.view.customview.MediaAttachmentsContainerView;
import jp.rallelix.pawoo.viewmodel.SingleStatusViewModel;

/**
 * Implements the contract's View side and the media container's click listener, so attachment taps
 * arrive at onClick(int) and reach the view model as an index.
 */
public class SingleStatusActivity extends AppCompatActivity implements SingleStatusContract.View, MediaAttachmentsContainerView.MediaClickListener {
    /**
     * createIntent and onCreate share this key; if only one side changed, getSerializableExtra
     * would return null and the view model would get no status.
     */
    public static final String BUNDLE_KEY_STATUS = "STATUS";
    private ActivitySingleStatusBinding binding;
    private SingleStatusViewModel viewModel;

    /**
     * The status travels as a Serializable extra under BUNDLE_KEY_STATUS, which onCreate reads back
     * with getSerializableExtra.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull Status status) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(status);

        Intent intent = new Intent(context, SingleStatusActivity.class);
        intent.putExtra(BUNDLE_KEY_STATUS, status);

        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout and creates the binding, and every later binding access depends on
        // this running first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_single_status);
        viewModel = new SingleStatusViewModel((Status) getIntent().getSerializableExtra(BUNDLE_KEY_STATUS), this);

        // Gives the layout both variables, the activity for its click methods and the view model
        // for its data.
        binding.setView(this);
        binding.setViewModel(viewModel);
        binding.mediaAttachments.setMediaClickListener(this);

        setupToolbar();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void startAttachmentsActivity(List<MediaAttachment> attachments, int initialPosition) {
        Context context = binding.getRoot().getContext();
        // Only each attachment's URL is passed on; with three attachments and initialPosition 1,
        // AttachmentsActivity receives three URLs and opens at the second.
        List<String> urls = new ArrayList<>();
        for (MediaAttachment attachment : attachments) {
            urls.add(attachment.url);
        }
        context.startActivity(AttachmentsActivity.createIntent(context, urls, initialPosition));
    }

    @Override
    public void setFavoriteViewEnabled(boolean state) {
        binding.favoriteImageView.setEnabled(state);
    }

    @Override
    public void setFavoriteView(boolean isFavorite) {
        // SRC_IN keeps the icon's shape and paints it in one of two fixed colors, the first when
        // favorited.
        binding.favoriteImageView.setColorFilter(isFavorite
                ? 0xFFCA8F04 : 0xFF606984, PorterDuff.Mode.SRC_IN);
        // Stops any earlier spin so repeated calls never stack animations, and un-favoriting ends
        // a running spin.
        binding.favoriteImageView.clearAnimation();

        if (isFavorite) {
            // One full counter-clockwise turn about the view's center, e.g. a 48x48 view pivots at
            // (24, 24), so it needs the view already laid out.
            RotateAnimation rotateAnimation = new RotateAnimation(0f, -360, binding.favoriteImageView.getWidth() / 2, binding.favoriteImageView.getHeight() / 2);
            rotateAnimation.setDuration(800L);
            // The overshoot interpolator carries the rotation past its end angle and back over the
            // 800 ms.
            rotateAnimation.setInterpolator(new OvershootInterpolator());

            binding.favoriteImageView.startAnimation(rotateAnimation);
        }
    }

    @Override
    public void setBoostView(boolean isBoosted) {
        // Same color-then-spin sequence as the favorite icon, with its own active color.
        binding.boostImageView.setColorFilter(isBoosted
                ? 0xFF4890D3 : 0xFF606984, PorterDuff.Mode.SRC_IN);
        binding.boostImageView.clearAnimation();

        if (isBoosted) {
            RotateAnimation rotateAnimation = new RotateAnimation(0f, -360, binding.boostImageView.getWidth() / 2, binding.boostImageView.getHeight() / 2);
            rotateAnimation.setDuration(800L);
            rotateAnimation.setInterpolator(new OvershootInterpolator());

            binding.boostImageView.startAnimation(rotateAnimation);
        }
    }

    @Override
    public void setBoostViewEnabled(boolean state) {
        binding.boostImageView.setEnabled(state);
    }

    @Override
    public void startAccountActivity(MastodonAccount account) {
        Context context = binding.getRoot().getContext();
        context.startActivity(AccountDetailActivity.createIntent(context, account));
    }

    @Override
    public void startTootActivity(Status status) {
        Context context = binding.getRoot().getContext();
        // Hands the status to TootActivity, which is started for a result with request code 1.
        startActivityForResult(TootActivity.createIntent(context, status), 1);
    }

    @Override
    public void hideMediaSpoiler() {
        // GONE also frees the spoiler's layout space, so the media beneath shows fully.
        binding.mediaSpoiler.setVisibility(View.GONE);
    }

    /**
     * Each onClick method holds no logic and forwards to the view model, which owns the state and
     * replies through the contract methods above.
     */
    public void onClickMediaSpoiler() {
        viewModel.onClickMediaSpoiler();
    }

    public void onClickFavorite() {
        viewModel.onClickFavorite();
    }

    public void onClickAvatar() {
        viewModel.onClickAvatar();
    }

    public void onClickBoost() {
        viewModel.onClickBoost();
    }

    public void onClickReply() {
        viewModel.onClickReply();
    }

    @Override
    public void onClick(int position) {
        viewModel.onClickAttachment(position);
    }
}
