/*
 * Keeps the state of a toot compose screen and turns it into API calls. Text, visibility, content
 * warning, sensitive flag, media attachments, reply target and completion suggestions are held in
 * Variable holders that the view binds to. A combineLatest subscription in the constructor
 * recomputes the line limit and the remaining character count whenever the text, warning,
 * sensitive flag or attachment URLs change. Uploading media adds the server's attachment to an
 * observable list, whose callback rebuilds the URL string and refreshes the thumbnail adapter.
 * Typing feeds updateCompletion, which records where a @ or # word starts and searches for it;
 * enterCompletion later rewrites that word using the stored start.
 */
package jp.rallelix.pawoo.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.model.CompletionType;
import jp.rallelix.pawoo.model.Emoji;
import jp.rallelix.pawoo.model.MediaAttachment;
import jp.rallelix.pawoo.model.Results;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.model.TootVisibility;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.util.PawooPreferences;
import jp.rallelix.pawoo.util.Variable;
import jp.rallelix.pawoo.view.adapter.TootMediaThumbnailAdapter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import timber.log.Timber;

public class ComposeTootViewModel extends ViewModel {

    // Splits around spaces and newlines while keeping the delimiters as separate tokens.
    private static final String COMPLETION_DELIMITER = "((?<= )|(?= ))|((?<=\n)|(?=\n))";

    /**
     * Character budget shared by the composed text (toot text plus attachment URLs) and the
     * content warning text; see calcRemainingTextLength.
     */
    private static final int TOOT_MAX_LENGTH = 500;

    private PawooClient client = new PawooClient();

    /**
     * Long-lived requests (emoji fetch, posts, uploads) live here and are disposed in onCleared.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Holds only the current search, so requestCompletion can cancel a stale one without touching
     * the others.
     */
    private CompositeDisposable completionDisposable = new CompositeDisposable();

    /**
     * Text that clear restores before and after the cursor; setTootText sets both, e.g. a reply's
     * mentions as the prefix so the cursor lands after them.
     */
    private String tootPrefix = "";

    private String tootSuffix = "";

    private Variable<String> tootText = new Variable<>("");

    private Variable<TootVisibility> tootVisibility = new Variable<>(TootVisibility.PUBLIC);

    private Variable<Boolean> contentWarningEnabled = new Variable<>(false);

    private Variable<String> contentWarningText = new Variable<>("");

    private Variable<Integer> remainingTextLength = new Variable<>(TOOT_MAX_LENGTH);

    private Variable<Boolean> nsfwEnabled = new Variable<>(false);

    private ObservableArrayList<MediaAttachment> mediaAttachments = new ObservableArrayList<>();

    /**
     * Space-joined textUrl of every attachment, rebuilt by the list callback and appended to the
     * status by composeText.
     */
    private Variable<String> mediaAttachmentUrls = new Variable<>("");

    private Variable<Integer> mediaAttachmentsCount = new Variable<>(0);

    private Variable<Status> inReplyToStatus = new Variable<>(null);

    private Variable<Boolean> timeLimitTootEnabled = new Variable<>(false);

    private Variable<Boolean> requestingToot = new Variable<>(false);

    private Variable<Boolean> requestedToot = new Variable<>(false);

    private Variable<Boolean> uploadingMedia = new Variable<>(false);

    /**
     * Index in tootText where the @ or # word being completed begins; written by updateCompletion
     * and read by enterCompletion.
     */
    private int completionStart = 0;

    private Variable<Pair<Results, CompletionType>> completionResult = new Variable<>(null);

    /**
     * Position pushed to the view to move its cursor; currentCursorPosition goes the other way and
     * holds the position the view last reported.
     */
    private Variable<Integer> cursorPosition = new Variable<>(0);

    private int currentCursorPosition = 0;

    private Variable<Integer> tootEditTextMaxLines = new Variable<>(3);

    /**
     * When true the edit box has no line limit; it is read only when calcTootEditTextMaxLines
     * runs, that is on text, warning, sensitive-flag or attachment changes.
     */
    public Variable<Boolean> fillHeight = new Variable<>(false);

    private boolean innerCompletionViewEnabled = false;

    /**
     * Receives the custom emoji list from the constructor's request; emojis exposes it read-only,
     * and a failed request ends it with an error.
     */
    private BehaviorSubject<List<Emoji>> emojisSubject = BehaviorSubject.create();

    public Observable<List<Emoji>> emojis = emojisSubject.hide();

    private ObservableField<Integer> emojiCardViewVisibility = new ObservableField<>(View.GONE);

    private ObservableField<Integer> emojiButtonImageViewVisibility = new ObservableField<>(View.GONE);

    /**
     * Each callback rebuilds the URL string, count and line limit from the whole list, then tells
     * the thumbnail adapter about the change at matching granularity; moves fall back to a full
     * refresh.
     */
    private ObservableList.OnListChangedCallback mediaAttachmentsObserver = new ObservableList.OnListChangedCallback<ObservableList<MediaAttachment>>() {
        @Override
        public void onChanged(ObservableList<MediaAttachment> sender) {
            mediaAttachmentUrls.set(composeMediaAttachmentTextUrls(sender));
            mediaAttachmentsCount.set(sender.size());
            tootEditTextMaxLines.set(calcTootEditTextMaxLines());
            thumbnailAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList<MediaAttachment> sender, int positionStart, int itemCount) {
            mediaAttachmentUrls.set(composeMediaAttachmentTextUrls(sender));
            mediaAttachmentsCount.set(sender.size());
            tootEditTextMaxLines.set(calcTootEditTextMaxLines());
            thumbnailAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(ObservableList<MediaAttachment> sender, int positionStart, int itemCount) {
            mediaAttachmentUrls.set(composeMediaAttachmentTextUrls(sender));
            mediaAttachmentsCount.set(sender.size());
            tootEditTextMaxLines.set(calcTootEditTextMaxLines());
            thumbnailAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(ObservableList<MediaAttachment> sender, int fromPosition, int toPosition, int itemCount) {
            mediaAttachmentUrls.set(composeMediaAttachmentTextUrls(sender));
            mediaAttachmentsCount.set(sender.size());
            tootEditTextMaxLines.set(calcTootEditTextMaxLines());
            thumbnailAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(ObservableList<MediaAttachment> sender, int positionStart, int itemCount) {
            mediaAttachmentUrls.set(composeMediaAttachmentTextUrls(sender));
            mediaAttachmentsCount.set(sender.size());
            tootEditTextMaxLines.set(calcTootEditTextMaxLines());
            thumbnailAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }
    };

    private TootMediaThumbnailAdapter thumbnailAdapter;

    public ComposeTootViewModel() {
        // combineLatest emits once all five sources have a value and then on each change to any of
        // them; the combined value is ignored, and the handler recomputes from the current fields.
        Observable.combineLatest(
                tootText.toSubject(),
                contentWarningEnabled.toSubject(),
                contentWarningText.toSubject(),
                nsfwEnabled.toSubject(),
                mediaAttachmentUrls.toSubject(),
                Observable::just)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> {
                    composeText();
                    tootEditTextMaxLines.set(calcTootEditTextMaxLines());
                    remainingTextLength.set(calcRemainingTextLength());
                });

        // The list is empty until an upload completes, so callbacks reach thumbnailAdapter only
        // after the next line has set it.
        mediaAttachments.addOnListChangedCallback(mediaAttachmentsObserver);

        // The adapter's removal callback removes from mediaAttachments, so removing a thumbnail
        // goes through the list callback above and updates the count and URLs.
        thumbnailAdapter = new TootMediaThumbnailAdapter(mediaAttachments::remove, mediaAttachments);

        // The emoji button stays hidden until the list arrives; on failure it is hidden again and
        // the subject errors, so later subscribers to emojis get that error.
        compositeDisposable.add(new PawooClient().getService().getCustomEmojis(PawooAccountManager.getInstance().getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(customEmojis -> {
                    emojisSubject.onNext(customEmojis);
                    this.emojiButtonImageViewVisibility.set(View.VISIBLE);
                }, exception -> {
                    emojisSubject.onError(exception);
                    this.emojiButtonImageViewVisibility.set(View.GONE);
                }));

        // Sets the starting form state, including visibility from preferences and whether
        // time-limit tags are offered.
        clear();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Detaching the callback and disposing both containers keeps late responses from touching
        // the list or adapter after the view model is cleared.
        mediaAttachments.removeOnListChangedCallback(mediaAttachmentsObserver);
        compositeDisposable.clear();
        completionDisposable.clear();
    }

    /**
     * Resets the form: text becomes prefix + suffix with the cursor after the prefix, flags and
     * counters go back to their defaults, and visibility comes from the saved preference.
     */
    private void clear() {
        tootText.set(tootPrefix + tootSuffix);
        contentWarningEnabled.set(false);
        contentWarningText.set("");
        nsfwEnabled.set(false);
        mediaAttachmentUrls.set("");
        mediaAttachmentsCount.set(0);
        remainingTextLength.set(TOOT_MAX_LENGTH);
        cursorPosition.set(tootPrefix.length());

        TootVisibility tootPrivacy = PawooPreferences.getInstance().getTootPrivacy();
        tootVisibility.set(tootPrivacy);

        requestingToot.set(false);
        uploadingMedia.set(false);
        requestedToot.set(false);

        // Re-read on each reset, so the current account and remote config value apply after each
        // post.
        timeLimitTootEnabled.set(timeLimitTootEnabled());
    }

    public void toot(){
        HashMap<String, Object> map = new HashMap<>();
        // The status text includes attachment URLs through composeText, e.g. "hi" plus one
        // attachment gives "hi <url>".
        map.put("status", composeText());
        if (inReplyToStatus.get() != null) { map.put("in_reply_to_id", inReplyToStatus.get().id); }
        // A warning is sent only when it is enabled and non-empty; an enabled but blank warning
        // posts without spoiler_text.
        if (contentWarningEnabled.get() && !TextUtils.isEmpty(contentWarningText.get())) { map.put("spoiler_text", contentWarningText.get()); }
        if (!mediaAttachments.isEmpty()) {
            List<Integer> mediaAttachmentIds = new ArrayList<>();
            for (MediaAttachment mediaAttachment : mediaAttachments) { mediaAttachmentIds.add(mediaAttachment.id); }
            map.put("media_ids", mediaAttachmentIds);
        }
        // Visibility and the sensitive flag are always sent, even with no attachments.
        map.put("visibility", tootVisibility.get().getApiParam());
        map.put("sensitive", nsfwEnabled.get());

        // requestingToot is true from subscription until the request terminates, whether by
        // success or error.
        compositeDisposable.add(client.getService().postStatuses(map, PawooAccountManager.getInstance().getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> requestingToot.set(true))
                .doOnTerminate(() -> requestingToot.set(false))
                .subscribe(response -> {
                    // A refused toot (an HTTP error status) keeps the text for another try.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    // clear runs before requestedToot is set, so observers of requestedToot see
                    // the form already reset.
                    clear();
                    requestedToot.set(true);
                }, throwable -> {
                }));
    }

    /**
     * Appends an expiry hashtag chosen by menu id, adding a separating space unless the text is
     * empty or already ends in one, e.g. "hello" with the 1h item gives "hello #exp1h ".
     */
    public void appendTimeLimitHashTag(@IdRes int menuItemId) {
        String tag = "";
        switch (menuItemId) {
            case R.id.menu_time_limit_10m:
                tag = "#exp10m";
                break;
            case R.id.menu_time_limit_1h:
                tag = "#exp1h";
                break;
            case R.id.menu_time_limit_12h:
                tag = "#exp12h";
                break;
            case R.id.menu_time_limit_1d:
                tag = "#exp1d";
                break;
            case R.id.menu_time_limit_7d:
                tag = "#exp7d";
                break;
            case R.id.menu_time_limit_1m:
                tag = "#exp1m";
                break;
        }
        tootText.set(
                tootText.get()
                        + (TextUtils.isEmpty(tootText.get()) || tootText.get().endsWith(" ") ? "" : " ")
                        + tag
                        + " "
        );
        // Puts the cursor back where the view last reported it, rather than at the end of the new
        // text.
        cursorPosition.set(currentCursorPosition);
    }

    /**
     * Reads the whole file into memory, names and types it from its URI, and posts it as the
     * multipart field "file"; uploadingMedia is true while the request runs.
     */
    public void uploadMedia(Context context, Uri uri) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            byte[] file;
            try (InputStream inputStream = contentResolver.openInputStream(uri)) {
                file = toByteArray(inputStream);
            }
            // Schemes other than content and file throw IllegalArgumentException from these
            // helpers, which leaves this method because only IOException is caught.
            String fileName = getMediaFileName(contentResolver, uri);
            String fileType = getMediaFileType(contentResolver, uri);

            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", fileName, RequestBody.create(MediaType.parse(fileType), file));

            compositeDisposable.add(client.getService().postMedia(builder.build(), PawooAccountManager.getInstance().getAccessToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> uploadingMedia.set(true))
                    .doOnTerminate(() -> uploadingMedia.set(false))
                    .subscribe(response -> {
                        // A refused upload (an HTTP error status) has no attachment to add.
                        if (response.isSuccessful()) {
                            // Adding fires onItemRangeInserted, which appends the attachment's
                            // textUrl to the status text and limits the edit box to one line.
                            mediaAttachments.add(response.body());
                        }
                    }, throwable -> {
                    }));
        } catch (IOException ignored) {
        }
    }

    public void updateCompletion(TextViewTextChangeEvent event) {
        try {
            // No completion for texts under two characters, for pure deletions (characters
            // removed, none added) or when nothing precedes the cursor.
            if (event.text().toString().length() < 2 ||
                    (event.before() > 0 && event.count() == 0) ||
                    event.start() + event.count() < 1) {
                completionResult.set(null);
                return;
            }
            // A just-typed space ends the word, so suggestions close.
            if (event.text().toString().substring(event.start() + event.count() - 1, event.start() + event.count()).equals(" ")) {
                completionResult.set(null);
                return;
            }

            String[] s = event.text().toString().substring(0, event.start() + event.count()).split(COMPLETION_DELIMITER);
            String word = s[s.length - 1];

            CompletionType type = null;
            // Only @ and # start a completable word; anything else, including a newline token,
            // leaves type null.
            switch (word.charAt(0)) {
                case '@':
                    type = CompletionType.USER;
                    break;
                case '#':
                    type = CompletionType.TAG;
                    break;
            }

            // A bare @ or # has no query yet.
            if (word.length() <= 1 || type == null) {
                completionResult.set(null);
                return;
            }

            String query = word.substring(1, word.length());
            // User queries must be letters, digits or underscores only; tag queries are sent as
            // typed.
            if (type.equals(CompletionType.USER) && !query.matches("^[A-Za-z0-9_]+$")) {
                completionResult.set(null);
                return;
            }

            completionStart = event.start() + event.count() - word.length();
            requestCompletion(query, type);
        } catch (Exception exception) {
            Timber.e(exception);
        }
    }

    public void enterCompletion(String string, CompletionType type) {
        // Closing suggestions first means they are hidden even if the rewrite below throws.
        completionResult.set(null);
        try {
            String start = tootText.get().substring(0, completionStart);

            String[] s = tootText.get().substring(completionStart).split(COMPLETION_DELIMITER);
            String end = "";
            boolean head = true;
            // The first token is the partial word being replaced; the rest, delimiters included,
            // is kept as written.
            for (String word : s) {
                if (head) {
                    head = false;
                    continue;
                }
                end += word;
            }

            String mention = "";
            switch (type) {
                case USER:
                    mention = "@" + string;
                    break;
                case TAG:
                    mention = "#" + string;
                    break;
            }

            tootText.set(start + mention + " " + end);
            cursorPosition.set(completionStart + mention.length() + 1);

        } catch (Exception exception) {
            Timber.e(exception);
        }
    }

    public Variable<String> getTootText() {
        return tootText;
    }

    public void setTootText(String prefix, String suffix) {
        tootPrefix = prefix;
        tootSuffix = suffix;
        tootText.set(tootPrefix + tootSuffix);
        cursorPosition.set(tootPrefix.length());
    }

    public Variable<TootVisibility> getTootVisibility() {
        return tootVisibility;
    }

    public void setTootVisibility(@IdRes int menuItemId) {
        switch (menuItemId) {
            case R.id.menu_public:
                tootVisibility.set(TootVisibility.PUBLIC);
                break;
            case R.id.menu_unlisted:
                tootVisibility.set(TootVisibility.UNLISTED);
                break;
            case R.id.menu_visibility_private:
                tootVisibility.set(TootVisibility.PRIVATE);
                break;
            case R.id.menu_direct:
                tootVisibility.set(TootVisibility.DIRECT);
                break;
        }
    }

    public Variable<Boolean> getContentWarningEnabled() {
        return contentWarningEnabled;
    }

    public void toggleContentWarningEnabled() {
        contentWarningEnabled.set(!contentWarningEnabled.get());
    }

    public Variable<String> getContentWarningText() {
        return contentWarningText;
    }

    public Variable<Integer> getRemainingTextLength() {
        return remainingTextLength;
    }

    public Variable<Boolean> getNsfwEnabled() {
        return nsfwEnabled;
    }

    public void toggleNsfwEnabled() {
        nsfwEnabled.set(!nsfwEnabled.get());
    }

    public Variable<Integer> getMediaAttachmentsCount() {
        return mediaAttachmentsCount;
    }

    public TootMediaThumbnailAdapter getThumbnailAdapter() {
        return thumbnailAdapter;
    }

    public Variable<Status> getInReplyToStatus() {
        return inReplyToStatus;
    }

    /**
     * Picks whichever of the saved default and the replied status's visibility has the larger
     * privacy level. A null status only clears the reply target and leaves text and visibility as
     * they are.
     */
    public void setInReplyToStatus(Context context, Status status) {
        inReplyToStatus.set(status);

        if (status != null) {
            TootVisibility tootPrivacy = PawooPreferences.getInstance().getTootPrivacy();
            TootVisibility replyTootPrivacy = TootVisibility.fromApiParam(status.visibility);
            tootVisibility.set((tootPrivacy.getPrivacyLevel() > replyTootPrivacy.getPrivacyLevel()) ? tootPrivacy : replyTootPrivacy);

            // Mentions from the status become the prefix, so clear keeps them after posting and
            // the cursor starts after them.
            setTootText(status.getReplyIds(context), "");
        }
    }

    public Variable<Boolean> getTimeLimitTootEnabled() {
        return timeLimitTootEnabled;
    }

    public Variable<Boolean> getRequestingToot() {
        return requestingToot;
    }

    public Variable<Boolean> getRequestedToot() {
        return requestedToot;
    }

    public Variable<Boolean> getUploadingMedia() {
        return uploadingMedia;
    }

    public Variable<Pair<Results, CompletionType>> getCompletionResult() {
        return completionResult;
    }

    public Variable<Integer> getCursorPosition() {
        return cursorPosition;
    }

    /**
     * Updated by the view as its cursor moves; appendTimeLimitHashTag uses it to restore the
     * cursor.
     */
    public void setCurrentCursorPosition(int cursorPosition) {
        currentCursorPosition = cursorPosition;
    }

    public Variable<Integer> getTootEditTextMaxLines() {
        return tootEditTextMaxLines;
    }

    public boolean isInnerCompletionViewEnabled() {
        return innerCompletionViewEnabled;
    }

    public void setInnerCompletionViewEnabled(boolean enabled) {
        innerCompletionViewEnabled = enabled;
    }

    public void showEmojiList() {
        emojiCardViewVisibility.set(View.VISIBLE);
    }

    public void hideEmojiList() {
        emojiCardViewVisibility.set(View.GONE);
    }

    public ObservableField<Integer> getEmojiCardViewVisibility() {
        return emojiCardViewVisibility;
    }

    public ObservableField<Integer> getEmojiButtonImageViewVisibility() {
        return emojiButtonImageViewVisibility;
    }

    /**
     * Joins the text and attachment URLs with one space, omitting the URL part when there are
     * none; "hi" alone stays "hi".
     */
    private String composeText() {
        List<String> strings = new ArrayList<>();
        strings.add(tootText.get());
        if (!mediaAttachmentUrls.get().isEmpty()) { strings.add(mediaAttachmentUrls.get()); }
        return TextUtils.join(" ", strings);
    }

    /**
     * The trailing space left by the loop is trimmed, e.g. two URLs a and b give "a b"; an empty
     * list gives "".
     */
    private String composeMediaAttachmentTextUrls(List<MediaAttachment> mediaAttachments) {
        String urls = "";
        for (MediaAttachment mediaAttachment : mediaAttachments) { urls += mediaAttachment.textUrl + " "; }
        return urls.trim();
    }

    /**
     * Unbounded when fillHeight is set, else 1 line while any attachment exists and 3 otherwise.
     */
    private int calcTootEditTextMaxLines() {
        return fillHeight.get() ? Integer.MAX_VALUE : (mediaAttachmentsCount.get() > 0 ? 1 : 3);
    }

    /**
     * The warning text counts against the budget whether or not the warning is enabled. Example:
     * text "hello" and one 20-character URL compose to 26 characters; with warning "cw" that
     * leaves 500 - 26 - 2 = 472, and the result goes negative once over the budget.
     */
    private int calcRemainingTextLength() {
        return TOOT_MAX_LENGTH - composeText().length() - contentWarningText.get().length();
    }

    /**
     * Time-limit tags are offered only when the current credential's isPawooOrPawooMusic holds and
     * the remote config flag timelimit_toot_enabled is true.
     */
    private boolean timeLimitTootEnabled() {
        return PawooAccountManager.getInstance().getCurrentCredential().isPawooOrPawooMusic() &&
                FirebaseRemoteConfig.getInstance().getBoolean("timelimit_toot_enabled");
    }

    /**
     * Copies the stream in 1 KB chunks; the write sits in the for update, so it runs only after a
     * read returned a non-negative length. A null stream yields an empty array.
     */
    private byte[] toByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int length = 0; inputStream != null; byteArrayOutputStream.write(buffer, 0, length)) {
            length = inputStream.read(buffer);
            if (length < 0) {
                break;
            }
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * content URIs take the display name from the first row of the provider query, or null when
     * there is no cursor or row; file URIs use the last path segment. A null scheme throws
     * NullPointerException from the string switch.
     */
    private String getMediaFileName(ContentResolver contentResolver, Uri uri) {
        String fileName = null;
        switch (uri.getScheme()) {
            case "content":
                String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME};
                Cursor cursor = contentResolver.query(uri, projection, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        fileName = cursor.getString(0);
                    }
                    cursor.close();
                }
                break;
            case "file":
                fileName = uri.getLastPathSegment();
                break;
            default:
                throw new IllegalArgumentException();
        }
        return fileName;
    }

    /**
     * content URIs ask the resolver for the MIME type; file URIs map the URL's extension through
     * MimeTypeMap.
     */
    private String getMediaFileType(ContentResolver contentResolver, Uri uri) {
        String fileType = "";
        switch (uri.getScheme()) {
            case "content":
                fileType = contentResolver.getType(uri);
                break;
            case "file":
                fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
                break;
            default:
                throw new IllegalArgumentException();
        }
        return fileType;
    }

    private void requestCompletion(String word, CompletionType type) {
        // Clearing disposes of the previous search before the new one is added. Toots, uploads and
        // emojis are in another container and go on.
        completionDisposable.clear();
        completionDisposable.add(new PawooClient().getService().getSearch(word, PawooAccountManager.getInstance().getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> completionResult.set(new Pair<>(results, type)), throwable -> {
                    completionResult.set(null);
                }));
    }
}
