/*
 * Spaces media thumbnails in a horizontal RecyclerView by giving each item half the margin on each
 * inner side. Neighbouring items end up one full margin apart, and the outer ends get none.
 */
package jp.rallelix.pawoo.view.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import jp.rallelix.pawoo.R;

public class MediaThumbnailItemDecoration extends RecyclerView.ItemDecoration {
    private final int margin;

    public MediaThumbnailItemDecoration(Context context) {
        margin = context.getResources().getDimensionPixelSize(R.dimen.media_thumbnail_item_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example with a margin of 8px and three items: the first gets right 4, the middle gets 4
        // on both sides, and the last gets left 4, so each gap is 8px. A single item only takes
        // the first branch.
        if (position == 0) {
            outRect.set(0, 0, margin / 2, 0);
        } else if (position == state.getItemCount() - 1) {
            outRect.set(margin / 2, 0, 0, 0);
        } else {
            outRect.set(margin / 2, 0, margin / 2, 0);
        }
    }
}
