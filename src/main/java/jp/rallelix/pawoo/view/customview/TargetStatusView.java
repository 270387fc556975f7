/*
 * A FrameLayout that inflates the status layout through data binding and serves as the passive
 * view for TargetStatusPresenter. Layout click handlers, attachment taps and popup-menu choices
 * are forwarded to the presenter. The presenter calls back through the TargetStatusContract.View
 * methods to toggle visibility, play animations, show toasts, snackbars and dialogs, or start
 * other activities. The binding exists from construction, but the presenter arrives only through
 * setPresenter, so setPresenter has to run before the view can receive any click, because every
 * handler dereferences the presenter field. Every navigation method takes its Context from the
 * binding's root view.
 */
package jp.rallelix.pawoo.view.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.List;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.contract.TargetStatusContract;
import jp.rallelix.pawoo.databinding.ViewTargetStatusBinding;
import jp.rallelix.pawoo.model.AccountActionType;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.model.MediaAttachment;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.presenter.TargetStatusPresenter;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.util.PawooAnimationUtils;
import jp.rallelix.pawoo.util.SimpleAnimationListener;
import jp.rallelix.pawoo.view.activity.AccountDetailActivity;
import jp.rallelix.pawoo.view.activity.AccountListContainerActivity;
import jp.rallelix.pawoo.view.activity.AttachmentsActivity;
import jp.rallelix.pawoo.view.activity.StatusContextActivity;
import jp.rallelix.pawoo.view.activity.TootActivity;
import jp.rallelix.pawoo.view.activity.VideoActivity;

public class TargetStatusView extends FrameLayout implements TargetStatusContract.View {
    /**
     * Generated binding for the view_target_status layout; every child view is reached through it
     * rather than by findViewById.
     */
    private ViewTargetStatusBinding binding;
    /**
     * Assigned only by setPresenter, which also pushes the same instance into the binding so
     * layout expressions can call it directly.
     */
    private TargetStatusPresenter presenter;

    public TargetStatusView(@NonNull Context context) {
        super(context);
        init();
    }

    public TargetStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // With attachToRoot set to true, the inflated layout becomes this FrameLayout's child, so
        // the binding root is this view's content.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_target_status, this, true);
        // The lambda reads the presenter field when a tap happens, not when the listener is
        // registered, so a presenter set later is still reached.
        binding.mediaAttachments.setMediaClickListener(index -> presenter.onClickAttachment(index));
        // Exposes this view to the layout so its click attributes can call the *Clicked methods
        // below.
        binding.setView(this);
    }

    public void setPresenter(TargetStatusPresenter presenter) {
        this.presenter = presenter;
        binding.setPresenter(presenter);
    }

    @Override
    public void startAttachmentsActivity(List<String> urls, int index) {
        // The whole URL list is passed along with the tapped index, so the viewer opens on that
        // item and can still page to the others.
        Context context = binding.getRoot().getContext();
        context.startActivity(AttachmentsActivity.createIntent(context, urls, index));
    }

    @Override
    public void startVideoActivity(MediaAttachment mediaAttachment) {
        Context context = binding.getRoot().getContext();
        context.startActivity(VideoActivity.createIntent(context, mediaAttachment));
    }

    @Override
    public void setFavoriteViewEnabled(boolean isEnabled) {
        binding.favoriteImageView.setEnabled(isEnabled);
    }

    @Override
    public void animateFavoritedView() {
        // Any running animation is cleared before a new one starts; the new one is sized from the
        // view's current width and height, which are 0 if the view has not been laid out yet.
        binding.favoriteImageView.clearAnimation();
        binding.favoriteImageView.startAnimation(PawooAnimationUtils.getFavoriteAnimation(binding.favoriteImageView.getWidth(), binding.favoriteImageView.getHeight()));
    }

    @Override
    public void startAccountActivity(MastodonAccount account) {
        Context context = binding.getRoot().getContext();
        context.startActivity(AccountDetailActivity.createIntent(context, account));
    }

    @Override
    public void setBoostViewEnabled(boolean isEnabled) {
        binding.boostImageView.setEnabled(isEnabled);
    }

    @Override
    public void animateBoostView() {
        binding.boostImageView.clearAnimation();
        binding.boostImageView.startAnimation(PawooAnimationUtils.getBoostAnimation(binding.boostImageView.getWidth(), binding.boostImageView.getHeight()));
    }

    @Override
    public void startTootActivity(Status status) {
        // The context is cast to AppCompatActivity so that TootActivity's result returns to the
        // hosting activity with request code 1; a context that is not an AppCompatActivity makes
        // the cast throw ClassCastException.
        Context context = binding.getRoot().getContext();
        ((AppCompatActivity) context).startActivityForResult(TootActivity.createIntent(context, status), 1);
    }

    @Override
    public void showSensitiveMediaContentsOverlayView() {
        // Shows the overlay immediately with no animation, unlike hiding, which fades it out
        // first.
        binding.sensitiveMediaContentsOverlayContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSensitiveMediaContentsOverlayView() {
        // The overlay stays visible while the hide animation plays and becomes GONE only in
        // onAnimationEnd.
        binding.sensitiveMediaContentsOverlayContainer.startAnimation(PawooAnimationUtils
                .getHideSensitiveMediaContentsAnimation(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (binding != null && binding.sensitiveMediaContentsOverlayContainer != null) {
                            binding.sensitiveMediaContentsOverlayContainer.setVisibility(GONE);
                        }
                    }
                }));
    }

    @Override
    public void showMessage(@StringRes int id) {
        Context context = binding.getRoot().getContext();
        Toast.makeText(context, context.getString(id), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMoreActionMessage(@StringRes int id, String param) {
        Context context = binding.getRoot().getContext();
        // The param is passed as the format argument of the string resource.
        Toast.makeText(context, context.getString(id, param), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setContentText(SpannableString spannableString) {
        binding.content.setText(spannableString);
        // Without LinkMovementMethod, the clickable spans in the text would not react to taps.
        binding.content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setContentWarningText(SpannableString spannableString) {
        binding.contentWarningTextView.setText(spannableString);
    }

    @Override
    public void setContentWarningToggleButtonText(int resId) {
        binding.contentWarningToggleButton.setText(resId);
    }

    @Override
    public void setContentWarningToggleButtonDrawable(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(binding.getRoot().getContext(), resId);
        // The drawable goes in the end (right) slot at its intrinsic size, and the other three
        // slots are cleared.
        binding.contentWarningToggleButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public void setContentWarningToggleButtonVisibility(int visibility) {
        binding.contentWarningToggleButton.setVisibility(visibility);
    }

    @Override
    public void setContentWarningVisibility(int visibility) {
        binding.contentWarningTextView.setVisibility(visibility);
    }

    @Override
    public void showUser(MastodonAccount account) {
        // Opens the same account detail screen as startAccountActivity.
        binding.getRoot().getContext().startActivity(AccountDetailActivity.createIntent(binding.getRoot().getContext(), account));
    }

    @Override
    public void showStatusContext(Status status) {
        Context context = binding.getRoot().getContext();
        context.startActivity(StatusContextActivity.createIntent(context, status));
    }

    @Override
    public void showActionMenu(@MenuRes int menuRes) {
        // The popup is anchored to the more button, and the presenter chooses which menu resource
        // to inflate.
        PopupMenu popupMenu = new PopupMenu(binding.moreImageView.getContext(), binding.moreImageView);
        popupMenu.getMenuInflater().inflate(menuRes, popupMenu.getMenu());
        // Block and mute go straight to the presenter, while report and delete first ask for
        // confirmation in a dialog. Unknown ids are ignored, and the listener returns true for
        // every item, marking each one as handled.
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_block:
                    presenter.onClickBlock();
                    break;
                case R.id.menu_mute:
                    presenter.onClickMute();
                    break;
                case R.id.menu_report:
                    showAlertForReport();
                    break;
                case R.id.menu_delete:
                    showAlertForDelete();
                    break;
                default:
                    break;
            }
            return true;
        });
        popupMenu.show();
    }

    @Override
    public void showPawooActionMenu(@MenuRes int menuRes, @StringRes int pinTextResId) {
        PopupMenu popupMenu = new PopupMenu(binding.moreImageView.getContext(), binding.moreImageView);
        popupMenu.getMenuInflater().inflate(menuRes, popupMenu.getMenu());

        // findItem returns null when the chosen menu has no pin entry, so the title is set only
        // when the entry exists. This lets the presenter pass the pin or unpin label.
        MenuItem pinMenuItem = popupMenu.getMenu().findItem(R.id.menu_pin);
        if (pinMenuItem != null) {
            pinMenuItem.setTitle(pinTextResId);
        }

        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_block:
                    presenter.onClickBlock();
                    break;
                case R.id.menu_mute:
                    presenter.onClickMute();
                    break;
                case R.id.menu_report:
                    showAlertForReport();
                    break;
                case R.id.menu_delete:
                    showAlertForDelete();
                    break;
                case R.id.menu_pin:
                    presenter.onClickPin();
                    break;
                default:
                    break;
            }
            return true;
        });
        popupMenu.show();
    }

    @Override
    public void showSnackbar(@StringRes int resId) {
        // The snackbar is anchored to this view; Snackbar looks up a suitable parent from it.
        Snackbar.make(this, getContext().getString(resId), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public int getLineHeightPixel() {
        // Gives the presenter the content TextView's line height in pixels.
        return binding.content.getLineHeight();
    }

    /**
     * These handlers are bound from the layout through setView. Each one receives the clicked View
     * as the listener signature requires, ignores it, and delegates to one presenter method.
     */
    public void contentWarningTextViewClicked(View view) {
        presenter.onClickContentWarning();
    }

    /**
     * Tapping either the display name or the user name opens the same user.
     */
    public void displayNameClicked(View view) {
        presenter.openUser();
    }

    public void userNameClicked(View view) {
        presenter.openUser();
    }

    public void boostUserContainerClicked(View view) {
        presenter.openBoostUser();
    }

    public void mediaContentsHideViewClicked(View view) {
        presenter.hideMediaContents();
    }

    public void sensitiveMediaContentsOverlayContainerClicked(View view) {
        presenter.hideSensitiveMediaContentsOverlay();
    }

    public void favoriteClicked(View view) {
        presenter.onClickFavorite();
    }

    public void avatarClicked(View view) {
        presenter.onClickAvatar();
    }

    public void boostClicked(View view) {
        presenter.onClickBoost();
    }

    public void replyClicked(View view) {
        presenter.reply();
    }

    public void boostCountClicked(View view) {
        presenter.openBoostUserList();
    }

    public void favoriteCountClicked(View view) {
        presenter.openFavoriteUserList();
    }

    public void moreClicked(View view) {
        presenter.moreClicked();
    }

    /**
     * Builds the report dialog; its comment text is read only when OK is pressed and may be an
     * empty string.
     */
    private void showAlertForReport() {
        Context context = binding.getRoot().getContext();
        // A null parent is passed because the dialog supplies the parent when setView attaches the
        // layout, which is why the lint warning is suppressed.
        @SuppressLint("InflateParams")
        View alertView = LayoutInflater.from(context).inflate(R.layout.view_report, null);
        EditText comment = alertView.findViewById(R.id.edit_text);
        new AlertDialog.Builder(context)
                .setView(alertView)
                .setTitle(R.string.report)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        presenter.onClickReport(comment.getText().toString())
                )
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                })
                .show();
    }

    private void showAlertForDelete() {
        Context context = binding.getRoot().getContext();
        // The status is deleted only after OK is pressed; Cancel just dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.will_delete_status_title)
                .setMessage(R.string.will_delete_status_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> presenter.deleteStatus())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                })
                .show();
    }

    @Override
    public void showBoostUserList(String statusId) {
        Context context = binding.getRoot().getContext();
        // Passes a title, FOLLOW as the row action, and a lambda that fetches the accounts that
        // boosted this status. The access token is read from PawooAccountManager each time the
        // lambda runs, not when the intent is built.
        context.startActivity(AccountListContainerActivity.createIntent(context, context
                .getString(R.string.boosts), AccountActionType.FOLLOW,
                pawooService -> pawooService.getBoostedBy(statusId, PawooAccountManager
                        .getInstance()
                        .getAccessToken())));
    }

    @Override
    public void showFavoriteUserList(String statusId) {
        Context context = binding.getRoot().getContext();
        // Same as showBoostUserList, but titled with the favorites string and fetching the
        // accounts that favourited the status.
        context.startActivity(AccountListContainerActivity.createIntent(context, context
                .getString(R.string.favorites), AccountActionType.FOLLOW,
                pawooService -> pawooService.getFavoritedBy(statusId, PawooAccountManager
                        .getInstance()
                        .getAccessToken())));
    }
}
