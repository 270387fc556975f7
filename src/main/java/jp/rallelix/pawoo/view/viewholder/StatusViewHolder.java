/*
 * Displays one status in a RecyclerView row and serves as the view half of a status presenter.
 * Layout click handlers and the media attachment strip forward to the presenter. The presenter
 * decides what to do and calls back through the StatusContract.View methods to update widgets,
 * animate buttons, show menus, dialogs and messages, or start other activities. setPresenter must
 * run before setStatusListener or any click, because those paths dereference the presenter without
 * a null check. Every activity start and message uses the context of the bound root view.
 */
package jp.rallelix.pawoo.view.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.MenuRes;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.Toast;

import java.util.List;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.contract.StatusContract;
import jp.rallelix.pawoo.databinding.ViewHolderStatusBinding;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.model.MediaAttachment;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.presenter.StatusPresenter;
import jp.rallelix.pawoo.util.PawooAnimationUtils;
import jp.rallelix.pawoo.util.SimpleAnimationListener;
import jp.rallelix.pawoo.view.activity.AccountDetailActivity;
import jp.rallelix.pawoo.view.activity.AttachmentsActivity;
import jp.rallelix.pawoo.view.activity.StatusContextActivity;
import jp.rallelix.pawoo.view.activity.VideoActivity;

public class StatusViewHolder extends RecyclerView.ViewHolder implements StatusContract.View {

    private ViewHolderStatusBinding binding;
    private StatusContract.Presenter presenter;

    public static StatusViewHolder createViewHolder(ViewGroup parent) {
        ViewHolderStatusBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.view_holder_status,
                parent,
                false);

        return new StatusViewHolder(binding);
    }

    private StatusViewHolder(ViewHolderStatusBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // The lambda reads presenter only at click time, so registering it before any presenter
        // exists works, and each click reaches whichever presenter is current.
        this.binding.mediaAttachments.setMediaClickListener((index) -> {
            presenter.onClickAttachment(index);
        });
        // The holder is bound once here; the presenter variable is bound separately in
        // setPresenter.
        this.binding.setView(this);
    }

    public void setPresenter(StatusPresenter presenter) {
        this.presenter = presenter;
        this.binding.setPresenter(presenter);
        // Pending bindings are applied at once instead of on the next frame, so the views reflect
        // the new presenter immediately.
        this.binding.executePendingBindings();
    }

    public void setStatusListener(StatusListener statusListener) {
        // This forwards to the presenter, so setPresenter must have run first or the call throws a
        // NullPointerException.
        this.presenter.setStatusListener(statusListener);
    }

    @Override
    public void startAttachmentsActivity(List<String> attachmentUrls, int index) {
        Context context = binding.getRoot().getContext();
        context.startActivity(AttachmentsActivity.createIntent(context, attachmentUrls, index));
    }

    @Override
    public void startVideoActivity(MediaAttachment mediaAttachment) {
        Context context = binding.getRoot().getContext();
        context.startActivity(VideoActivity.createIntent(context, mediaAttachment));
    }

    @Override
    public void setFavoriteViewEnabled(boolean enabled) {
        binding.favoriteImageView.setEnabled(enabled);
    }

    @Override
    public void animateFavoritedView() {
        // Clearing first restarts the animation when a tap arrives while the previous animation is
        // still running.
        binding.favoriteImageView.clearAnimation();
        // The animation is built from the view's current width and height, which are 0 if the view
        // has not been laid out yet.
        binding.favoriteImageView.startAnimation(PawooAnimationUtils.getFavoriteAnimation(binding.favoriteImageView.getWidth(), binding.favoriteImageView.getHeight()));
    }

    @Override
    public void animateBoostView() {
        binding.boostImageView.clearAnimation();
        binding.boostImageView.startAnimation(PawooAnimationUtils.getBoostAnimation(binding.boostImageView.getWidth(), binding.boostImageView.getHeight()));
    }

    @Override
    public void setBoostViewEnabled(boolean enabled) {
        binding.boostImageView.setEnabled(enabled);
    }

    @Override
    public void startAccountActivity(MastodonAccount account) {
        Context context = binding.getRoot().getContext();
        context.startActivity(AccountDetailActivity.createIntent(context, account));
    }

    @Override
    public void startTootActivity(Status replyToStatus) {
        Context context = binding.getRoot().getContext();
        ((AppCompatActivity) context).startActivityForResult(StatusContextActivity.createIntent(context, replyToStatus, true), 1);
    }

    @Override
    public void showSensitiveMediaContentsOverlayView() {
        binding.sensitiveMediaContentsOverlayContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSensitiveMediaContentsOverlayView() {
        // The overlay stays visible while the hide animation plays and is set to GONE only when
        // the animation ends.
        binding.sensitiveMediaContentsOverlayContainer.startAnimation(PawooAnimationUtils.getHideSensitiveMediaContentsAnimation(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The check covers the binding or overlay being null by the time the animation
                // finishes.
                if (binding != null && binding.sensitiveMediaContentsOverlayContainer != null) {
                    binding.sensitiveMediaContentsOverlayContainer.setVisibility(View.GONE);
                }
            }
        }));
    }

    @Override
    public void showMessage(@StringRes int messageRes) {
        Context context = binding.getRoot().getContext();
        Toast.makeText(context, context.getString(messageRes), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMoreActionMessage(@StringRes int messageRes, String moreActionTitle) {
        Context context = binding.getRoot().getContext();
        // messageRes must be a format string, and moreActionTitle fills its argument.
        Toast.makeText(context, context.getString(messageRes, moreActionTitle), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setContentText(SpannableString spannableString) {
        binding.content.setText(spannableString);
        // LinkMovementMethod makes the clickable spans in the content respond to taps.
        binding.content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setContentWarningText(SpannableString spannableString) {
        binding.contentWarningTextView.setText(spannableString);
    }

    @Override
    public void setContentWarningVisibility(int visibility) {
        binding.contentWarningTextView.setVisibility(visibility);
    }

    @Override
    public void setContentWarningToggleButtonText(@StringRes int messageRes) {
        binding.contentWarningToggleButton.setText(messageRes);
    }

    @Override
    public void setContentWarningToggleButtonDrawable(@DrawableRes int resId) {
        // The drawable goes on the right side of the toggle button, and the null arguments clear
        // the other sides.
        Drawable statusToggleIconDrawable = ContextCompat.getDrawable(binding.getRoot().getContext(), resId);
        binding.contentWarningToggleButton.setCompoundDrawablesWithIntrinsicBounds(null, null, statusToggleIconDrawable, null);
    }

    @Override
    public void setContentWarningToggleButtonVisibility(int visibility) {
        binding.contentWarningToggleButton.setVisibility(visibility);
    }

    @Override
    public void showUser(MastodonAccount account) {
        binding.getRoot().getContext().startActivity(AccountDetailActivity.createIntent(binding.getRoot().getContext(), account));
    }

    @Override
    public void showStatusContext(Status status) {
        Context context = binding.getRoot().getContext();
        context.startActivity(StatusContextActivity.createIntent(context, status));
    }

    @Override
    public void showActionMenu(@MenuRes int menuRes) {
        // The popup is anchored to the more button, so it opens next to that button.
        PopupMenu popupMenu = new PopupMenu(binding.moreImageView.getContext(), binding.moreImageView);
        popupMenu.getMenuInflater().inflate(menuRes, popupMenu.getMenu());
        // Items with other ids do nothing, and the listener returns true for every item, which
        // marks the click as handled.
        popupMenu.setOnMenuItemClickListener((item) -> {
            switch (item.getItemId()) {
                case R.id.menu_block:
                    presenter.onClickBlock();
                    break;
                case R.id.menu_delete:
                    // Delete and report go through a confirmation dialog first, while block and
                    // mute reach the presenter directly.
                    showAlertForDelete();
                    break;
                case R.id.menu_mute:
                    presenter.onClickMute();
                    break;
                case R.id.menu_report:
                    showAlertForReport();
                    break;
            }
            return true;
        });
        popupMenu.show();
    }

    @Override
    public void showPawooActionMenu(@MenuRes int menuRes, @StringRes int pinTitleRes) {
        PopupMenu popupMenu = new PopupMenu(binding.moreImageView.getContext(), binding.moreImageView);
        popupMenu.getMenuInflater().inflate(menuRes, popupMenu.getMenu());
        // Only some menus contain the pin item, so its title is set only when the item is found;
        // pinTitleRes lets the presenter choose the label.
        MenuItem menuItem = popupMenu.getMenu().findItem(R.id.menu_pin);
        if (menuItem != null) {
            menuItem.setTitle(pinTitleRes);
        }
        popupMenu.setOnMenuItemClickListener((item) -> {
            switch (item.getItemId()) {
                case R.id.menu_block:
                    presenter.onClickBlock();
                    break;
                case R.id.menu_delete:
                    showAlertForDelete();
                    break;
                case R.id.menu_pin:
                    presenter.onClickPin();
                    break;
                case R.id.menu_mute:
                    presenter.onClickMute();
                    break;
                case R.id.menu_report:
                    showAlertForReport();
                    break;
            }
            return true;
        });
        popupMenu.show();
    }

    @Override
    public void showSnackbar(@StringRes int messageRes) {
        // Attached to the row's root view, unlike showMessage, which uses a Toast.
        Snackbar.make(binding.getRoot(), binding.getRoot().getContext().getString(messageRes), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public int getLineHeightPixel() {
        // Gives the presenter the content text's line height in pixels without the presenter
        // holding the view.
        return binding.content.getLineHeight();
    }

    public void contentWarningTextViewClicked(View v) {
        presenter.onClickContentWarning();
    }

    /**
     * Taps on the display name and on the user name both open the same user through openUser.
     */
    public void displayNameClicked(View v) {
        presenter.openUser();
    }

    public void userNameClicked(View v) {
        presenter.openUser();
    }

    public void boostUserContainerClicked(View v) {
        presenter.openBoostUser();
    }

    /**
     * Tapping either the container or the content text opens the status context.
     */
    public void statusContainerClicked(View v) {
        presenter.openStatusContext();
    }

    public void contentClicked(View v) {
        presenter.openStatusContext();
    }

    public void mediaContentsHideViewClicked(View v) {
        presenter.hideMediaContents();
    }

    public void sensitiveMediaContentsOverlayContainerClicked(View v) {
        presenter.hideSensitiveMediaContentsOverlay();
    }

    public void favoriteClicked(View v) {
        presenter.onClickFavorite();
    }

    public void avatarClicked(View v) {
        presenter.onClickAvatar();
    }

    public void boostClicked(View v) {
        presenter.onClickBoost();
    }

    public void replyClicked(View v) {
        presenter.reply();
    }

    public void moreClicked(View v) {
        presenter.moreClicked();
    }

    private void showAlertForReport() {
        Context context = binding.getRoot().getContext();
        // Inflated with a null parent because the dialog supplies its own container.
        View view = LayoutInflater.from(context).inflate(R.layout.view_report, null);
        EditText editText = view.findViewById(R.id.edit_text);

        new AlertDialog
                .Builder(context)
                .setView(view)
                .setTitle(R.string.report)
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                    // The text is read when OK is pressed, so whatever was typed, including an
                    // empty string, is passed to onClickReport.
                    presenter.onClickReport(editText.getText().toString());
                })
                .setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> {

                })
                .show();
    }

    private void showAlertForDelete() {
        Context context = binding.getRoot().getContext();
        new AlertDialog
                .Builder(context)
                .setTitle(R.string.will_delete_status_title)
                .setMessage(R.string.will_delete_status_message)
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                    // Deletion happens only after the user confirms with OK; Cancel just closes
                    // the dialog.
                    presenter.deleteStatus();
                })
                .setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> {
                })
                .show();
    }
}
