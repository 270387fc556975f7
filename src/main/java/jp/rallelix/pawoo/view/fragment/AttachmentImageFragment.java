/*
 * One page of the attachments pager. createInstance puts the image URL into the arguments, and
 * onCreateView inflates the layout, wires the save button and then builds AttachmentImagePresenter
 * from those arguments. The presenter drives the page through the AttachmentImageContract.View
 * methods: it shows loading and the image, asks for storage permission, shows messages and starts
 * ImageDownloadService. Permission results come back through onRequestPermissionsResult to the
 * presenter, which reports whether it handled them.
 */
package jp.rallelix.pawoo.view.fragment;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.contract.AttachmentImageContract;
import jp.rallelix.pawoo.databinding.FragmentAttachmentImageBinding;
import jp.rallelix.pawoo.presenter.AttachmentImagePresenter;
import jp.rallelix.pawoo.service.ImageDownloadService;

/**
 * One page of the attachments pager: shows the image at the URL in its arguments, and saves it
 * through ImageDownloadService from the save button once storage may be written.
 */
public class AttachmentImageFragment extends Fragment implements AttachmentImageContract.View {
    // The presenter reads the URL from the arguments under this key.
    private static final String BUNDLE_KEY_URL = "URL";

    /**
     * Set in onCreateView and read by every view callback, so those callbacks need the view to
     * exist.
     */
    private FragmentAttachmentImageBinding binding;
    /**
     * Built in onCreateView and stopped in onDestroyView, so it lives only as long as the page's
     * view.
     */
    private AttachmentImageContract.Presenter presenter;

    /**
     * The URL goes into the arguments because the fragment manager gives them back when it
     * recreates the fragment.
     */
    public static AttachmentImageFragment createInstance(String url) {
        AttachmentImageFragment fragment = new AttachmentImageFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_attachment_image, container, false);
        // Passes the permission check result to the presenter, which decides whether to save or to
        // ask first; the lambda reads the presenter at click time, so assigning it afterwards
        // works.
        binding.saveButton.setOnClickListener(v -> presenter.saveImage(
            ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        // Built after the binding, because the presenter shows the image from its constructor.
        presenter = new AttachmentImagePresenter(this, getArguments());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopped together with the view, because its callbacks touch the binding.
        presenter.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results the presenter does not claim go on to the default handling.
        if (!presenter.handleOnRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void showImage(String url) {
        // Glide ties the load to this fragment's lifecycle.
        Glide.with(this)
            .load(url)
            .listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    // The spinner is hidden on failure as well as on success, so it never stays
                    // after the request ends.
                    binding.progressBar.setVisibility(View.GONE);
                    // Returning false leaves Glide to finish its own handling of the target.
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    binding.progressBar.setVisibility(View.GONE);
                    return false;
                }
            })
            .into(binding.imageView);
    }

    @Override
    public void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(@StringRes int text) {
        Toast.makeText(getContext(), getString(text), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestPermission(String permission, int requestCode) {
        // Asking through the fragment sends the result to this fragment's
        // onRequestPermissionsResult.
        requestPermissions(new String[] {permission}, requestCode);
    }

    @Override
    public void startSaveImageService(String url) {
        // The download runs in a service and is not tied to this page.
        getContext().startService(ImageDownloadService.createIntent(getContext(), url));
    }
}
