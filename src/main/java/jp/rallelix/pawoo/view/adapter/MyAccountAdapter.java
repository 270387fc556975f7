/*
 * Lists the stored credentials followed by one extra trailing row for adding an account, so the
 * item count is the credential count plus one. The view type is chosen by position: indexes below
 * the list size are account rows, and the last index is the add row.
 */
package jp.rallelix.pawoo.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import jp.rallelix.pawoo.model.Credential;
import jp.rallelix.pawoo.util.Preconditions;
import jp.rallelix.pawoo.view.viewholder.AddMyAccountViewHolder;
import jp.rallelix.pawoo.view.viewholder.MyAccountViewHolder;

public class MyAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_MY_ACCOUNT = 0;
    private static final int VIEW_TYPE_ADD_ACCOUNT = 1;

    private List<Credential> credentials;

    public MyAccountAdapter(@NonNull List<Credential> credentials) {
        Preconditions.checkNotNull(credentials);

        this.credentials = credentials;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 2 credentials, positions 0 and 1 are account rows and position 2 is
        // the add row. With an empty list, the single row is the add row.
        if (position < credentials.size()) {
            return VIEW_TYPE_MY_ACCOUNT;
        }

        return VIEW_TYPE_ADD_ACCOUNT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_MY_ACCOUNT:
                return MyAccountViewHolder.createViewHolder(parent);
            case VIEW_TYPE_ADD_ACCOUNT:
                return AddMyAccountViewHolder.createViewHolder(parent);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only account rows are bound. Checking the holder type keeps credentials.get from being
        // called with the extra trailing index.
        if (holder instanceof MyAccountViewHolder) {
            ((MyAccountViewHolder) holder).setCredential(credentials.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return credentials.size() + 1;
    }
}
