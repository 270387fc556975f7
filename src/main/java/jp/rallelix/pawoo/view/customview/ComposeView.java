/*
 * Hosts the toot composer: it inflates view_compose into itself, and setViewModel binds those
 * views to a ComposeTootViewModel. LiveData observers scoped to the given lifecycle owner drive
 * the character counter, visibility icon, media thumbnails, upload progress dialog and completion
 * list. Click listeners and debounced text changes feed user actions back into the model, and the
 * click listeners shown here are attached only in setViewModel. Rx subscriptions (cursor moves,
 * text changes, emoji loading) share one CompositeDisposable that is cleared on detach or on
 * rebinding. A requested toot is announced on the default EventBus as a SendTootEvent.
 */
package jp.rallelix.pawoo.view.customview;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.databinding.ViewComposeBinding;
import jp.rallelix.pawoo.event.SendTootEvent;
import jp.rallelix.pawoo.model.Emoji;
import jp.rallelix.pawoo.model.TootVisibility;
import jp.rallelix.pawoo.util.MediaUtils;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.util.PawooPreferences;
import jp.rallelix.pawoo.view.adapter.CompletionAdapter;
import jp.rallelix.pawoo.view.adapter.EmojiListAdapter;
import jp.rallelix.pawoo.view.fragment.dialog.ProgressDialogFragment;
import jp.rallelix.pawoo.view.itemdecoration.MediaThumbnailItemDecoration;
import jp.rallelix.pawoo.viewmodel.ComposeTootViewModel;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import rx_activity_result2.RxActivityResult;

public class ComposeView extends FrameLayout {
  /**
   * Attachment ceiling: once the count reaches it, the add-media button is disabled.
   */
  private static final int MAX_MEDIA_COUNT = 4;

  private ViewComposeBinding binding;
  private ProgressDialogFragment progressFragment;
  private ComposeTootViewModel viewModel;
  /**
   * Built with the view's context at construction time; setViewModel adds it to the thumbnail list
   * and onDetachedFromWindow removes it.
   */
  private MediaThumbnailItemDecoration mediaThumbnailItemDecoration = new MediaThumbnailItemDecoration(getContext());
  /**
   * The view model subscriptions; replaced by another setViewModel and disposed on detach.
   */
  private CompositeDisposable compositeDisposable = new CompositeDisposable();

  public ComposeView(@NonNull Context context) {
    super(context);
    init();
  }

  public ComposeView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Attaches the inflated layout to this FrameLayout, so the binding's views become its children;
   * both constructors run this.
   */
  private void init() {
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_compose, this, true);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    binding.mediaThumbnailRecyclerView.removeItemDecoration(mediaThumbnailItemDecoration);
    // clear() disposes the subscriptions but keeps the container usable, so a later setViewModel
    // can add to it again.
    compositeDisposable.clear();
  }

  /**
   * activity hosts the progress dialog and supplies the completion list's layout manager;
   * lifecycleOwner scopes every LiveData observer registered here, while Rx streams go into
   * compositeDisposable instead.
   */
  public void setViewModel(FragmentActivity activity, LifecycleOwner lifecycleOwner, ComposeTootViewModel viewModel) {
    this.viewModel = viewModel;
    // Drops the Rx subscriptions made for a previous model so they stop feeding it before new ones
    // are added.
    compositeDisposable.clear();
    viewModel.getTimeLimitTootEnabled().toLiveData().observe(lifecycleOwner,
        enabled -> binding.timeLimitImageView.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE));
    // remain is the number of characters left; a negative value means the text is over the limit
    // and is drawn in red (e.g. -3 shows "-3" in red), otherwise in white.
    viewModel.getRemainingTextLength().toLiveData().observe(lifecycleOwner, remain -> {
      binding.counterTextView.setText(String.valueOf(remain));
      binding.counterTextView.setTextColor(ContextCompat.getColor(getContext(),
          remain < 0 ? android.R.color.holo_red_light : android.R.color.white));
    });
    viewModel.getTootVisibility().toLiveData().observe(lifecycleOwner, this::updateTootVisibility);
    viewModel.getNsfwEnabled().toLiveData().observe(lifecycleOwner, this::changeNsfwViewVisibility);
    viewModel.getContentWarningEnabled().toLiveData().observe(lifecycleOwner, this::changeContentWarningViewVisibility);
    // Each true emission creates and shows a new progress dialog; false dismisses the most recent
    // one, and a false before any true is skipped by the null check.
    viewModel.getUploadingMedia().toLiveData().observe(lifecycleOwner,
        isUploading -> {
          if (isUploading) {
            progressFragment = ProgressDialogFragment.createInstance(activity.getString(R.string.toot_uploading_media));
            progressFragment.show(activity.getSupportFragmentManager(), "upload_media_progress");
          } else if (progressFragment != null) {
            progressFragment.dismiss();
          }
        });
    // The thumbnail strip and NSFW toggle appear only with at least one attachment; with
    // MAX_MEDIA_COUNT at 4, counts 0 to 3 keep the add button enabled and 4 disables it.
    viewModel.getMediaAttachmentsCount().toLiveData().observe(lifecycleOwner,
        count -> {
          binding.mediaThumbnailRecyclerView.setVisibility(count > 0 ? VISIBLE : GONE);
          binding.addMediaImageView.setEnabled(count < MAX_MEDIA_COUNT);
          binding.nsfwTextView.setVisibility(count > 0 ? VISIBLE : GONE);
        });
    // Cursor positions pushed by the model are applied inside a posted runnable, so setSelection
    // runs on a later pass of the main loop rather than inside the emission.
    compositeDisposable.add(viewModel.getCursorPosition().toSubject()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(newPosition -> binding.tootEditText.post(() -> binding.tootEditText.setSelection(newPosition))));
    viewModel.getRequestingToot().toLiveData().observe(lifecycleOwner,
        (requesting) -> binding.tootButton.setEnabled(!requesting));
    // Each true value posts a fresh SendTootEvent; false values are ignored.
    viewModel.getRequestedToot().toLiveData().observe(lifecycleOwner,
        (requested) -> {
          if (requested) {
            EventBus.getDefault().post(new SendTootEvent());
          }
        });
    // Hidden when there is no result or the model turns the inner completion view off; otherwise a
    // new adapter is built for each result from the pair's two parts, and picking an entry calls
    // enterCompletion.
    viewModel.getCompletionResult().toLiveData().observe(lifecycleOwner,
        (resultAndType) -> {
          if (resultAndType == null || !viewModel.isInnerCompletionViewEnabled()) {
            binding.completionRecyclerView.setVisibility(View.GONE);
          } else {
            binding.completionRecyclerView.setVisibility(View.VISIBLE);
            binding.completionRecyclerView.setAdapter(
                new CompletionAdapter(viewModel::enterCompletion, resultAndType.first, resultAndType.second));
          }
        });
    binding.completionRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    binding.setViewModel(viewModel);

    // Each tap builds a new popup; the selected item's id from menu_time_limit is passed unchanged
    // to appendTimeLimitHashTag.
    binding.timeLimitImageView.setOnClickListener(v -> {
      PopupMenu popupMenu = new PopupMenu(getContext(), binding.timeLimitImageView);
      popupMenu.getMenuInflater().inflate(R.menu.menu_time_limit, popupMenu.getMenu());
      popupMenu.show();
      popupMenu.setOnMenuItemClickListener(item -> {
        viewModel.appendTimeLimitHashTag(item.getItemId());
        return true;
      });
    });

    binding.addMediaImageView.setOnClickListener(v -> openChooserIntent());
    // As above, the chosen menu id is handed to setTootVisibility, and the resulting visibility
    // comes back through the observer that calls updateTootVisibility.
    binding.visibilityImageView.setOnClickListener(v -> {
      PopupMenu popupMenu = new PopupMenu(getContext(), v);
      popupMenu.getMenuInflater().inflate(R.menu.visibility_setting_popup, popupMenu.getMenu());
      popupMenu.show();
      popupMenu.setOnMenuItemClickListener(item -> {
        viewModel.setTootVisibility(item.getItemId());
        return true;
      });
    });

    binding.mediaThumbnailRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    binding.mediaThumbnailRecyclerView.addItemDecoration(mediaThumbnailItemDecoration);
    binding.mediaThumbnailRecyclerView.setAdapter(viewModel.getThumbnailAdapter());
    binding.nsfwTextView.setOnClickListener(view -> viewModel.toggleNsfwEnabled());
    binding.contentWarningTextView.setOnClickListener(view -> viewModel.toggleContentWarningEnabled());
    // Posting with media while the NSFW warning has never been shown goes through alertNsfw first;
    // alertNsfw marks the warning as shown, so later posts call toot() directly.
    binding.tootButton.setOnClickListener(view -> {
      if (!PawooPreferences.getInstance().getNsfwWarningShown() && viewModel.getMediaAttachmentsCount().get() > 0) {
        alertNsfw();
      } else {
        viewModel.toot();
      }
    });
    // Text changes are collapsed to one event per 200 ms pause; skip(1) discards the first
    // debounced event, and the rest reach updateCompletion on the main thread.
    Observable<TextViewTextChangeEvent> textChangeEvents = RxTextView.textChangeEvents(binding.tootEditText)
        .debounce(200, TimeUnit.MILLISECONDS)
        .skip(1)
        .observeOn(AndroidSchedulers.mainThread());
    compositeDisposable.add(textChangeEvents.subscribe(viewModel::updateCompletion));
    // Only the selection start is reported, so the model treats it as the cursor position.
    binding.tootEditText.setSelectionChangeListener((selStart, selEnd) -> viewModel.setCurrentCursorPosition(selStart));

    // Replaces the current selection, or inserts at the caret when nothing is selected, with
    // ":shortcode: " and puts the caret after it; e.g. with the caret at 5 and shortcode "abc",
    // six characters ":abc: " are inserted and the selection moves to 11.
    EmojiListAdapter emojiAdapter = new EmojiListAdapter(getContext()) {
      @Override
      public void onEmojiImageViewClick(@NotNull View view, @NonNull final Emoji data) {
        int selStart = binding.tootEditText.getSelectionStart();
        int selEnd = binding.tootEditText.getSelectionEnd();
        String sc = ":" + data.getShortcode() + ": ";
        binding.tootEditText.setText(binding.tootEditText.getText().replace(selStart, selEnd, sc));
        binding.tootEditText.setSelection(selStart + sc.length());
      }
    };

    // Toggles between the emoji card and the keyboard: if the card is showing, it closes and the
    // keyboard returns to the toot field, otherwise the keyboard gives way to the list.
    binding.addEmojiImageView.setOnClickListener(v -> {
      if (binding.emojisListCardview.getVisibility() == VISIBLE) {
        hideEmojiList();
        showSoftInput(binding.tootEditText);
      } else {
        showEmojiList(emojiAdapter);
      }
    });

    // Each emoji list received replaces the adapter's data and resizes the grid; on error the list
    // is hidden and the emoji button loses its listener, so the picker cannot be reopened for this
    // binding.
    compositeDisposable.add(viewModel.emojis
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            emojis -> {
              emojiAdapter.setEmojis(emojis);
              updateEmojiListHeight();
            },
            throwable -> {
              hideEmojiList();
              binding.addEmojiImageView.setOnClickListener(null);
            }));
  }

  /**
   * Sizes the emoji grid to show a set number of rows: column width is this view's width divided
   * by the span count, and the height is that width times emoji_list_visible_row. Example: width
   * 1080, 8 spans, 3 rows gives 135 px columns and a 405 px tall list. The cast needs a
   * GridLayoutManager on the list, and a view not yet laid out (width 0) gets height 0.
   */
  private void updateEmojiListHeight() {
    int spanCount = ((GridLayoutManager) binding.emojisListRecyclerView.getLayoutManager()).getSpanCount();
    int rowCount = getResources().getInteger(R.integer.emoji_list_visible_row);
    int columnWidth = getWidth() / spanCount;
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, columnWidth * rowCount);
    binding.emojisListRecyclerView.setLayoutParams(layoutParams);
  }

  public void focusTootEditText() {
    binding.tootEditText.requestFocus();
  }

  /**
   * Opens a chooser for gallery images that also offers a camera capture. The camera writes into a
   * temporary file shared through the app's FileProvider authority, with write permission granted.
   * The result comes back through RxActivityResult, so getContext() must be an Activity.
   */
  private void openChooserIntent() {
    Intent contentIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    contentIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
    contentIntent.setType("image/*");
    Intent chooser = Intent.createChooser(contentIntent, null);

    final Intent extraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    final String output = MediaUtils.createTemporaryPhotoFile(getContext());
    extraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), "jp.rallelix.pawoo.fileprovider", new File(output)));
    extraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {extraIntent});

    RxActivityResult.on((Activity) getContext())
        .startIntent(chooser)
        .subscribe(result -> {
          // A cancelled or failed pick uploads nothing.
          if (result.resultCode() != Activity.RESULT_OK) {
            return;
          }
          // A gallery pick returns its content URI in the result data; with no URI the result is
          // treated as a camera shot, and the temporary file it was written to is uploaded as a
          // file URI.
          if (result.data() != null && result.data().getData() != null) {
            viewModel.uploadMedia(getContext(), result.data().getData());
          } else {
            viewModel.uploadMedia(getContext(), Uri.parse("file://" + output));
          }
        });
  }

  /**
   * Only recolors the NSFW label: accent color when on, primary when off.
   */
  public void changeNsfwViewVisibility(boolean nsfw) {
    binding.nsfwTextView.setTextColor(ContextCompat.getColor(getContext(), nsfw ? R.color.colorAccent : R.color.colorPrimary));
  }


  /**
   * Shows or hides the content-warning field and recolors its toggle. Focus moves only while this
   * view is visible: to the warning field when enabled, otherwise back to the toot text. The caret
   * goes to the start of the warning or to the end of the toot text.
   */
  public void changeContentWarningViewVisibility(boolean enabled) {
    if (enabled) {
      binding.contentWarningEditText.setVisibility(View.VISIBLE);
      binding.contentWarningTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
      if (getVisibility() == View.VISIBLE) {
        binding.contentWarningEditText.requestFocus();
      }
      binding.contentWarningEditText.setSelection(0);
    } else {
      binding.contentWarningEditText.setVisibility(View.GONE);
      binding.contentWarningTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
      if (getVisibility() == View.VISIBLE) {
        binding.tootEditText.requestFocus();
      }
      binding.tootEditText.setSelection(binding.tootEditText.getText().length());
    }
  }

  /**
   * PUBLIC gets the public label and no icon on the button; the other three share the restricted
   * label, and PRIVATE and DIRECT also put the private icon, tinted white, on the button. mutate()
   * keeps the tint from spreading to other users of the same drawable resource.
   */
  private void updateTootVisibility(TootVisibility visibility) {
    Drawable drawable;

    switch (visibility) {
      case PUBLIC:
        binding.visibilityImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_toot_visibility, null));
        binding.tootButton.setText(getContext().getString(R.string.toot_public_button));
        binding.tootButton.setCompoundDrawables(null, null, null, null);
        break;
      case UNLISTED:
        binding.visibilityImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_visibility_unlisted, null));
        binding.tootButton.setText(getContext().getString(R.string.toot_restricted_button));
        binding.tootButton.setCompoundDrawables(null, null, null, null);
        break;
      case PRIVATE:
        binding.visibilityImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_visibility_private, null));
        binding.tootButton.setText(getContext().getString(R.string.toot_restricted_button));
        drawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_visibility_private, null));
        DrawableCompat.setTint(drawable.mutate(), Color.WHITE);
        binding.tootButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        break;
      case DIRECT:
        binding.visibilityImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_direct_white, null));
        binding.tootButton.setText(getContext().getString(R.string.toot_restricted_button));
        drawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_visibility_private, null));
        DrawableCompat.setTint(drawable.mutate(), Color.WHITE);
        binding.tootButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        break;
    }
  }

  /**
   * The preference is set before the dialog appears, so the warning counts as shown however the
   * dialog is closed.
   */
  private void alertNsfw() {
    PawooPreferences.getInstance().setNsfwWarningShown(true);
    AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
    ListView listView = new ListView(getContext());
    String[] alertOptions = getResources().getStringArray(R.array.alert_nsfw_optios);
    listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, alertOptions));
    listView.setOnItemClickListener(
        (parent, view, position, id) -> {
          // Positions follow the order of alert_nsfw_optios: 0 opens the current instance's terms,
          // 1 posts anyway and closes the dialog, 2 cancels. Option 0 leaves the dialog open.
          switch (position) {
            case 0:
              Uri uri = Uri.parse(String.format("https://%s/terms", PawooAccountManager.getInstance().getCurrentCredential().instanceName));
              CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                  .setShowTitle(true)
                  .build();
              customTabsIntent.launchUrl(getContext(), uri);
              break;
            case 1:
              viewModel.toot();
              dialog.dismiss();
              break;
            case 2:
              dialog.cancel();
              break;
          }
        });
    dialog.setView(listView);
    dialog.setTitle(getContext().getString(R.string.alert_nsfw_title));
    dialog.setMessage(getContext().getString(R.string.alert_nsfw_message));
    dialog.show();
  }

  /**
   * Undoes showEmojiList: it clears the grid's adapter and lets focus open the keyboard again,
   * while the model controls whether the card is visible.
   */
  private void hideEmojiList() {
    viewModel.hideEmojiList();
    binding.emojisListRecyclerView.setAdapter(null);
    binding.tootEditText.setShowSoftInputOnFocus(true);
  }

  /**
   * Stops focus from reopening the keyboard while the emoji grid is up, then hides the keyboard
   * that is currently shown.
   */
  private void showEmojiList(EmojiListAdapter emojiAdapter) {
    binding.tootEditText.setShowSoftInputOnFocus(false);
    binding.emojisListRecyclerView.setAdapter(emojiAdapter);
    hideSoftInput(binding.tootEditText);
    // Show the list shortly after the soft keyboard has been asked to hide
    postDelayed(() -> viewModel.showEmojiList(), 40);
  }

  /**
   * HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly; a missing
   * InputMethodManager makes this a no-op.
   */
  private void hideSoftInput(View view) {
    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
      inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  /**
   * SHOW_IMPLICIT marks the request as implicit rather than a direct user request; a missing
   * InputMethodManager makes this a no-op.
   */
  private void showSoftInput(View view) {
    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
      inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
  }
}
