/*
 * Lists search results as at most three hashtag rows followed by every account row. Positions map
 * onto both lists through one offset, min(3, hashtag count), which getItemViewType,
 * onBindViewHolder and getItemCount each compute the same way.
 */
package jp.rallelix.pawoo.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import jp.rallelix.pawoo.model.AccountActionType;
import jp.rallelix.pawoo.model.Results;
import jp.rallelix.pawoo.presenter.AccountPresenter;
import jp.rallelix.pawoo.view.viewholder.AccountViewHolder;
import jp.rallelix.pawoo.view.viewholder.TagViewHolder;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HASHTAG = 0;
    private static final int VIEW_TYPE_ACCOUNT = 1;
    private static final int MAX_TAG_COUNT = 3;

    private final Results results;

    public SearchAdapter(Results results) {
        this.results = results;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 hashtags and 2 accounts, positions 0–2 are tags and 3–4 are accounts;
        // with 1 hashtag, only position 0 is a tag.
        if (position < Math.min(MAX_TAG_COUNT, results.hashtags.size())) {
            return VIEW_TYPE_HASHTAG;
        } else {
            return VIEW_TYPE_ACCOUNT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HASHTAG:
                return TagViewHolder.createViewHolder(parent);
            case VIEW_TYPE_ACCOUNT:
                return AccountViewHolder.createViewHolder(parent);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not view type; tag rows come first, so the position is used
        // directly as the hashtag index.
        if (holder instanceof TagViewHolder) {
            ((TagViewHolder) holder).setTag(results.hashtags.get(position));
        } else if (holder instanceof AccountViewHolder) {
            AccountViewHolder accountHolder = (AccountViewHolder) holder;
            // Subtract the number of tag rows shown to get the account index, e.g. position 4 with
            // 5 hashtags gives account 1.
            accountHolder.setPresenter(new AccountPresenter(accountHolder, AccountActionType.NONE, results.accounts.get(position - Math.min(MAX_TAG_COUNT, results.hashtags.size())), null, null));
        }
    }

    @Override
    public int getItemCount() {
        return results.accounts.size() + Math.min(MAX_TAG_COUNT, results.hashtags.size());
    }
}
