/*
 * Shows each given attachment preview as an equal-width tile in one row and reports taps by index.
 * setAttachments rebuilds the tiles on every call. onMeasure then sizes the row's height from its
 * measured width.
 */
package jp.rallelix.pawoo.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.model.MediaAttachment;

public class SuggestedAccountMediaAttachmentsContainerView extends LinearLayout {
    private int dividerPadding;
    private MediaClickListener mediaClickListener;

    public SuggestedAccountMediaAttachmentsContainerView(Context context) {
        super(context);
        init();
    }

    public SuggestedAccountMediaAttachmentsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        dividerPadding = getResources().getDimensionPixelSize(R.dimen.attachment_divider_padding);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Derives the height from the width as if three tiles and two full gaps fill the row. For
        // a 600 px width and a 12 px gap, (600 - 24) / 3 = 192 px.
        getLayoutParams().height = (getMeasuredWidth() - dividerPadding * 2) / 3;
    }

    public void setMediaClickListener(MediaClickListener mediaClickListener) {
        this.mediaClickListener = mediaClickListener;
    }

    public void setAttachments(List<MediaAttachment> attachments) {
        removeAllViews();
        // Every attachment gets a tile, with no upper limit. Weight 1 and width 0 share the row's
        // width evenly among them.
        for (int i = 0; i < attachments.size(); i++) {
            CropTopImageView imageView = createTemplateImageView(attachments.get(i).previewUrl);
            // A per-iteration copy, because the lambda needs an effectively final value.
            int position = i;
            imageView.setOnClickListener(view -> clickPosition(position));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            // Every tile except the last gets half the gap on its right, so neighbouring tiles are
            // dividerPadding / 2 apart.
            if (i != attachments.size() - 1) {
                layoutParams.setMargins(0, 0, dividerPadding / 2, 0);
            }
            imageView.setLayoutParams(layoutParams);
            addView(imageView);
        }
    }

    private void clickPosition(int position) {
        if (mediaClickListener != null) {
            mediaClickListener.onClick(position);
        }
    }

    /**
     * The placeholder drawable shows in the tile until Glide finishes loading the preview.
     */
    private CropTopImageView createTemplateImageView(String url) {
        CropTopImageView imageView = new CropTopImageView(getContext());
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(getContext().getDrawable(R.drawable.bg_image_placeholder))
                .into(imageView);
        return imageView;
    }

    public interface MediaClickListener {
        void onClick(int position);
    }
}
