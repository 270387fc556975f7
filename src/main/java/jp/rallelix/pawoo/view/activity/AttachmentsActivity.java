/*
 * Shows attachment images in a swipeable pager. createIntent stores a URL list and a starting
 * index as extras. The presenter reads them back from the bundle and calls showAttachmentImages,
 * which builds the page adapter and jumps to the chosen image.
 */
package jp.rallelix.pawoo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.contract.AttachmentsContract;
import jp.rallelix.pawoo.databinding.ActivityAttachmentsBinding;
import jp.rallelix.pawoo.presenter.AttachmentsPresenter;
import jp.rallelix.pawoo.util.Preconditions;
import jp.rallelix.pawoo.view.adapter.AttachmentImageFragmentPagerAdapter;

public class AttachmentsActivity extends AppCompatActivity implements AttachmentsContract.View {
    public static final String BUNDLE_KEY_URLS = "URLS";
    public static final String BUNDLE_KEY_POSITION = "POSITION";

    public static Intent createIntent(@NonNull Context context, @NonNull List<String> urls, int position) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(urls);
        // The index is zero-based and must not be negative. No upper bound against the list size
        // is checked here.
        Preconditions.checkArgument(position >= 0);

        Intent intent = new Intent(context, AttachmentsActivity.class);
        // putStringArrayListExtra only accepts an ArrayList, so any List is copied into one.
        intent.putStringArrayListExtra(BUNDLE_KEY_URLS, new ArrayList<>(urls));
        intent.putExtra(BUNDLE_KEY_POSITION, position);

        return intent;
    }

    private AttachmentsPresenter presenter;

    private ActivityAttachmentsBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_attachments);

        presenter = new AttachmentsPresenter(this, getIntent().getExtras());
        binding.setPresenter(presenter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void showAttachmentImages(List<String> urls, int position) {
        binding.viewPager.setAdapter(new AttachmentImageFragmentPagerAdapter(getSupportFragmentManager(), urls));
        // Set after the adapter, so the index applies to the new pages. For example, position 2
        // opens the third URL.
        binding.viewPager.setCurrentItem(position);
    }
}
