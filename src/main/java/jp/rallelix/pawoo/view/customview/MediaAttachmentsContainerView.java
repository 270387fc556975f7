/*
 * Lays out up to four remote images as a tiled grid inside a horizontal row and reports taps by
 * position. Both public setters turn their models into a list of image URLs, clear the old
 * children and pass the list to setUrls, which picks a layout by count. One image fills the view,
 * two sit side by side, three put one on the left and two stacked on the right, and four or more
 * fill two stacked columns. Each tile loads through Glide and forwards its click as a zero-based
 * index to the listener, if one is set.
 */
package jp.rallelix.pawoo.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import jp.rallelix.pawoo.R;
import jp.rallelix.pawoo.model.MediaAttachment;
import jp.rallelix.pawoo.model.PixivCard;

public class MediaAttachmentsContainerView extends LinearLayout {
    /**
     * Gap between tiles in pixels. Each neighbouring tile takes half of it as a margin, so with
     * integer division a value of 9 gives 4 px per side and an 8 px gap.
     */
    private int dividerPadding;
    /**
     * Receives tile taps. It may stay null, and then clickPosition drops the tap.
     */
    private MediaClickListener mediaClickListener;

    public MediaAttachmentsContainerView(Context context) {
        super(context);
        init();
    }

    public MediaAttachmentsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Called from both constructors, so the gap size and horizontal orientation are set however
     * the view is created.
     */
    private void init() {
        dividerPadding = getResources().getDimensionPixelSize(R.dimen.attachment_divider_padding);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setMediaClickListener(MediaClickListener mediaClickListener) {
        this.mediaClickListener = mediaClickListener;
    }

    /**
     * Keeps the cards' order, so a click position is the card's index in pixivCards. An empty list
     * leaves the view empty, because setUrls adds nothing for zero URLs.
     */
    public void setPixivCards(List<PixivCard> pixivCards) {
        // Clearing first makes each call replace the previous tiles instead of appending to them.
        removeAllViews();
        List<String> urls = new ArrayList<>();
        for (PixivCard pixivCard : pixivCards) {
            urls.add(pixivCard.imageUrl);
        }
        setUrls(urls);
    }

    /**
     * Uses each attachment's preview URL in list order, so click positions match indices in
     * attachments.
     */
    public void setAttachments(List<MediaAttachment> attachments) {
        // Clearing happens before the early return, so the container is emptied even when that
        // return is taken.
        removeAllViews();
        if (attachments.size() == 1 && attachments.get(0).equals("video")) {
            return;
        }
        List<String> urls = new ArrayList<>();
        for (MediaAttachment attachment : attachments) {
            urls.add(attachment.previewUrl);
        }
        setUrls(urls);
    }

    /**
     * Chooses a layout by URL count. Zero URLs add nothing. Above four, only indices 0 to 3 are
     * shown, so six URLs give four tiles, and items 4 and 5 cannot be clicked.
     */
    private void setUrls(List<String> urls) {
        if (urls.size() == 1) {
            addOneImageView(urls);
        }
        else if (urls.size() == 2) {
            addTwoImageView(urls);
        }
        else if (urls.size() == 3) {
            addThreeImageView(urls);
        }
        else if (urls.size() >= 4) {
            addFourImageView(urls);
        }
    }

    private void clickPosition(int position) {
        if (mediaClickListener != null) {
            mediaClickListener.onClick(position);
        }
    }

    /**
     * Starts the Glide load and returns the tile without layout params; each caller sets its own
     * size and margins.
     */
    private CropTopImageView createTemplateImageView(String url) {
        CropTopImageView imageView = new CropTopImageView(getContext());
        Glide.with(imageView.getContext()).load(url).into(imageView);
        return imageView;
    }

    /**
     * The single tile matches the parent in both dimensions.
     */
    private void addOneImageView(List<String> images) {
        CropTopImageView imageView = createTemplateImageView(images.get(0));
        imageView.setOnClickListener(view -> clickPosition(0));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
    }

    /**
     * A width of 0 with weight 1 on both tiles makes LinearLayout split the width evenly. Only the
     * facing edges get half the gap.
     */
    private void addTwoImageView(List<String> images) {
        CropTopImageView imageView = createTemplateImageView(images.get(0));
        imageView.setOnClickListener(view -> clickPosition(0));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        layoutParams.setMargins(0, 0, dividerPadding / 2, 0);
        imageView.setLayoutParams(layoutParams);
        addView(imageView);

        imageView = createTemplateImageView(images.get(1));
        imageView.setOnClickListener(view -> clickPosition(1));
        layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        layoutParams.setMargins(dividerPadding / 2, 0, 0, 0);
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
    }

    /**
     * The left column is image 0 at full height. The right side is a nested vertical LinearLayout
     * in which images 1 and 2 each have height 0 and weight 1, so they split its height.
     */
    private void addThreeImageView(List<String> images) {
        CropTopImageView imageView = createTemplateImageView(images.get(0));
        imageView.setOnClickListener(view -> clickPosition(0));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        layoutParams.setMargins(0, 0, dividerPadding / 2, 0);
        imageView.setLayoutParams(layoutParams);
        addView(imageView);

        // The nested column takes the second half of the width, the same way as in the two-image
        // case.
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams linearLayoutLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        linearLayoutLayoutParams.setMargins(dividerPadding / 2, 0, 0, 0);
        linearLayout.setLayoutParams(linearLayoutLayoutParams);

        imageView = createTemplateImageView(images.get(1));
        imageView.setOnClickListener(view -> clickPosition(1));
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        layoutParams.setMargins(0, 0, 0, dividerPadding / 2);
        imageView.setLayoutParams(layoutParams);
        linearLayout.addView(imageView);

        imageView = createTemplateImageView(images.get(2));
        imageView.setOnClickListener(view -> clickPosition(2));
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        layoutParams.setMargins(0, dividerPadding / 2, 0, 0);
        imageView.setLayoutParams(layoutParams);
        linearLayout.addView(imageView);
        addView(linearLayout);
    }


    /**
     * Builds two weighted vertical columns of two images each, filled column by column. The left
     * column holds positions 0 (top) and 1 (bottom), and the right column holds 2 (top) and 3
     * (bottom).
     */
    private void addFourImageView(List<String> images) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams linearLayoutLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        linearLayoutLayoutParams.setMargins(0, 0, dividerPadding / 2, 0);
        linearLayout.setLayoutParams(linearLayoutLayoutParams);

        CropTopImageView imageView = createTemplateImageView(images.get(0));
        imageView.setOnClickListener(view -> clickPosition(0));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        layoutParams.setMargins(0, 0, 0, dividerPadding / 2);
        imageView.setLayoutParams(layoutParams);
        linearLayout.addView(imageView);

        imageView = createTemplateImageView(images.get(1));
        imageView.setOnClickListener(view -> clickPosition(1));
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        layoutParams.setMargins(0, dividerPadding / 2, 0, 0);
        imageView.setLayoutParams(layoutParams);
        linearLayout.addView(imageView);
        addView(linearLayout);

        // The variables are reused for the right column; the left one was already added, so
        // reassigning them does not affect it.
        linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayoutLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        linearLayoutLayoutParams.setMargins(dividerPadding / 2, 0, 0, 0);
        linearLayout.setLayoutParams(linearLayoutLayoutParams);

        imageView = createTemplateImageView(images.get(2));
        imageView.setOnClickListener(view -> clickPosition(2));
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        layoutParams.setMargins(0, 0, 0, dividerPadding / 2);
        imageView.setLayoutParams(layoutParams);
        linearLayout.addView(imageView);

        imageView = createTemplateImageView(images.get(3));
        imageView.setOnClickListener(view -> clickPosition(3));
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        layoutParams.setMargins(0, dividerPadding / 2, 0, 0);
        imageView.setLayoutParams(layoutParams);
        linearLayout.addView(imageView);
        addView(linearLayout);
    }

    /**
     * Called with the zero-based index of the tapped tile in the list most recently passed to a
     * setter.
     */
    public interface MediaClickListener {
        void onClick(int position);
    }
}
