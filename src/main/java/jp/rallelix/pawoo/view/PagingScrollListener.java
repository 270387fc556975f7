package jp.rallelix.pawoo.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Fires NextPageListener when a RecyclerView with a linear layout nears its last item. It does
 * nothing until setEnabled(true) is called, since enabled starts false.
 */
public class PagingScrollListener extends RecyclerView.OnScrollListener {
    public interface NextPageListener {
        void onLoadNextPage();
    }

    private LinearLayoutManager layoutManager;
    private NextPageListener nextPageListener;
    private boolean enabled;
    private int prevTotal;

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private static final int VISIBLE_THRESHOLD = 5;

    public PagingScrollListener(LinearLayoutManager layoutManager, NextPageListener nextPageListener) {
        this.layoutManager = layoutManager;
        this.nextPageListener = nextPageListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (!enabled) {
            return;
        }

        // Example: 20 items, 6 on screen, first visible at 10. 20 - 6 = 14 is below 5 + 10 = 15,
        // so a page is requested.
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // Remember the largest item count seen so far
        if (totalItemCount > prevTotal) {
            prevTotal = totalItemCount;
        }

        // Request the next page once fewer than VISIBLE_THRESHOLD items remain
        // below the visible ones.
        if (totalItemCount - visibleItemCount < VISIBLE_THRESHOLD + firstVisibleItem) {
            prevTotal = totalItemCount;
            // This fires on every scroll event while the condition holds, so the caller should
            // disable the listener until the requested page has been added.
            nextPageListener.onLoadNextPage();
        }
    }

    public void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public void reset() {
        prevTotal = 0;
    }
}
