/*
 * Lists completion candidates for either users or hashtags, chosen once by the completion type
 * fixed at construction. That single type decides which holder kind is created, which list inside
 * the results is bound and how many rows there are. So every row in one adapter uses the same
 * holder kind, and viewType is never consulted. Each bound holder receives the shared listener
 * plus its own entry.
 */
package jp.rallelix.pawoo.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import jp.rallelix.pawoo.model.CompletionType;
import jp.rallelix.pawoo.model.Results;
import jp.rallelix.pawoo.view.viewholder.CompletionListener;
import jp.rallelix.pawoo.view.viewholder.TagCompletionViewHolder;
import jp.rallelix.pawoo.view.viewholder.UserCompletionViewHolder;

public class CompletionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Results results;
    private CompletionType completionType;
    private CompletionListener completionListener;

    public CompletionAdapter(CompletionListener completionListener, Results results, CompletionType completionType) {
        this.completionListener = completionListener;
        this.results = results;
        this.completionType = completionType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (completionType) {
            case USER:
                return UserCompletionViewHolder.createViewHolder(parent);
            case TAG:
                return TagCompletionViewHolder.createViewHolder(parent);
            default:
                // For any other type, getItemCount returns 0, so the RecyclerView never asks for a
                // holder and this throw is not reached in normal use.
                throw new IllegalStateException();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (completionType) {
            case USER:
                // This cast holds because onCreateViewHolder built the holder from the same
                // completion type.
                UserCompletionViewHolder userCompletionViewHolder = (UserCompletionViewHolder) holder;
                userCompletionViewHolder.setCompletionListener(completionListener);
                userCompletionViewHolder.setUser(results.accounts.get(position));
                break;
            case TAG:
                TagCompletionViewHolder tagCompletionViewHolder = (TagCompletionViewHolder) holder;
                tagCompletionViewHolder.setCompletionListener(completionListener);
                tagCompletionViewHolder.setTag(results.hashtags.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        switch (completionType) {
            case USER:
                return results.accounts.size();
            case TAG:
                return results.hashtags.size();
            default:
                return 0;
        }
    }
}
