/*
 * Full-screen composer that starts empty, as a reply, with text, or with a media URI. Each
 * createIntent overload adds at most one extra, and onCreate checks them in a fixed order (status,
 * text, media list) to seed the ComposeTootViewModel. The view model is set to fill the height and
 * to show completions inside the compose view, and the activity finishes once a toot is requested.
 * The toolbar shows the current account's name.
 */
package jp.rallelix.pawoo.view.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.databinding.ActivityTootBinding;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.viewmodel.ComposeTootViewModel;

public class TootActivity extends AppCompatActivity {
    /**
     * Private keys, so only the createIntent overloads here write these extras.
     */
    private static final String INTENT_PARAM_STATUS = "status";
    private static final String INTENT_PARAM_TEXT = "text";
    private static final String INTENT_PARAM_MEDIA_LIST = "media_list";

    private ActivityTootBinding binding;

    public static Intent createIntent(Context context) {
        return new Intent(context, TootActivity.class);
    }

    public static Intent createIntent(Context context, Status status) {
        Intent intent = createIntent(context);
        intent.putExtra(INTENT_PARAM_STATUS, status);
        return intent;
    }

    public static Intent createIntent(Context context, String text) {
        Intent intent = createIntent(context);
        intent.putExtra(INTENT_PARAM_TEXT, text);
        return intent;
    }

    public static Intent createIntent(Context context, ArrayList<Uri> mediaList) {
        Intent intent = createIntent(context);
        intent.putParcelableArrayListExtra(INTENT_PARAM_MEDIA_LIST, mediaList);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComposeTootViewModel composeTootViewModel = ViewModelProviders.of(this).get(ComposeTootViewModel.class);
        // These flags are set before setViewModel binds the view model to the compose view.
        composeTootViewModel.fillHeight.set(true);
        composeTootViewModel.setInnerCompletionViewEnabled(true);
        // Closes the composer once the view model reports a requested toot.
        composeTootViewModel.getRequestedToot().toLiveData().observe(this, requestedToot -> {
            if (requestedToot) {
                finish();
            }
        });
        binding = DataBindingUtil.setContentView(this, R.layout.activity_toot);
        binding.composeView.setViewModel(this, this, composeTootViewModel);
        Intent intent = getIntent();
        // Only the first extra found is used: an intent carrying both a status and text is treated
        // as a reply.
        if (intent.hasExtra(INTENT_PARAM_STATUS)) {
            composeTootViewModel.setInReplyToStatus(this, (Status) intent.getSerializableExtra(INTENT_PARAM_STATUS));
        } else if (intent.hasExtra(INTENT_PARAM_TEXT)) {
            composeTootViewModel.setTootText(intent.getStringExtra(INTENT_PARAM_TEXT), "");
        } else if (intent.hasExtra(INTENT_PARAM_MEDIA_LIST)) {
            // Only the first URI of the list is uploaded, and the list must hold at least one or
            // get(0) throws.
            composeTootViewModel.uploadMedia(this, (Uri) intent.getParcelableArrayListExtra(INTENT_PARAM_MEDIA_LIST).get(0));
        }
        setupToolbar();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        // The title is the current credential's account name; unlike the other screens, only the
        // up arrow flag is set.
        getSupportActionBar().setTitle(PawooAccountManager.getInstance().getCurrentCredential().accountName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
