/*
 * Shows a conversation as one list: ancestors, then the target status, then descendants, so the
 * target row's index equals the ancestor count. Boost, favourite and removal updates edit the
 * Status objects and the two lists in place. Every bound presenter shares the same PawooClient and
 * CompositeDisposable, and onDestroy clears that disposable. Rows bound here send their delete
 * events back into removeStatus.
 */
package jp.rallelix.pawoo.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import io.reactivex.disposables.CompositeDisposable;

import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.model.StatusContext;
import jp.rallelix.pawoo.presenter.StatusPresenter;
import jp.rallelix.pawoo.presenter.TargetStatusPresenter;
import jp.rallelix.pawoo.util.Preconditions;
import jp.rallelix.pawoo.view.viewholder.StatusListener;
import jp.rallelix.pawoo.view.viewholder.StatusViewHolder;
import jp.rallelix.pawoo.view.viewholder.TargetStatusViewHolder;

public class StatusContextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_TARGET_STATUS = 0;
    private static final int VIEW_TYPE_STATUS = 1;

    @NonNull
    private final Status targetStatus;
    @NonNull
    private final StatusContext statusContext;
    /**
     * Passed to every presenter bound here; onDestroy clears it, which disposes whatever they
     * added to it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private PawooClient client = new PawooClient();
    /**
     * Told when the target status itself is removed, because removeStatus never takes the target
     * row out of the list.
     */
    private StatusListener targetStatusListener;

    public StatusContextAdapter(@NonNull Status targetStatus, @NonNull StatusContext statusContext) {
        // The row arithmetic below reads both objects without null checks, so nulls are rejected
        // here.
        Preconditions.checkNotNull(targetStatus);
        Preconditions.checkNotNull(statusContext);

        this.targetStatus = targetStatus;
        this.statusContext = statusContext;
    }

    public void onDestroy() {
        compositeDisposable.clear();
    }

    public void setTargetStatusListener(StatusListener listener) {
        targetStatusListener = listener;
    }

    /**
     * Searches the target, then the ancestors, then the descendants, and stops at the first match;
     * in the two lists a boost wrapper is also matched through its reblog's id. The count moves by
     * one, e.g. 4 becomes 5 when boost is turned on. Only the model changes here; no notify call
     * is made.
     */
    public void updateBoostState(String statusId, boolean isBoosted) {
        if (targetStatus.id.equals(statusId)) {
            targetStatus.setBoosted(isBoosted);
            targetStatus.setBoostsCount(targetStatus.boostsCount + (isBoosted ? 1 : -1));
            return;
        }

        for (int i = 0; i < statusContext.ancestors.size(); i++) {
            Status status = statusContext.ancestors.get(i);
            if (status.id.equals(statusId)) {
                status.setBoosted(isBoosted);
                status.setBoostsCount(status.boostsCount + (isBoosted ? 1 : -1));
                return;
            } else if (status.reblog != null && status.reblog.id.equals(statusId)) {
                status.reblog.setBoosted(isBoosted);
                status.reblog.setBoostsCount(status.reblog.boostsCount + (isBoosted ? 1 : -1));
                return;
            }
        }

        for (int i = 0; i < statusContext.descendants.size(); i++) {
            Status status = statusContext.descendants.get(i);
            if (status.id.equals(statusId)) {
                status.setBoosted(isBoosted);
                status.setBoostsCount(status.boostsCount + (isBoosted ? 1 : -1));
                return;
            } else if (status.reblog != null && status.reblog.id.equals(statusId)) {
                status.reblog.setBoosted(isBoosted);
                status.reblog.setBoostsCount(status.reblog.boostsCount + (isBoosted ? 1 : -1));
                return;
            }
        }
    }

    /**
     * Same search order and first-match rule as updateBoostState, applied to the favourite flag
     * and count.
     */
    public void updateFavoriteState(String statusId, boolean isFavorited) {
        if (targetStatus.id.equals(statusId)) {
            targetStatus.setFavorited(isFavorited);
            targetStatus.setFavoritesCount(targetStatus.favoritesCount + (isFavorited ? 1 : -1));
            return;
        }

        for (int i = 0; i < statusContext.ancestors.size(); i++) {
            Status status = statusContext.ancestors.get(i);
            if (status.id.equals(statusId)) {
                status.setFavorited(isFavorited);
                status.setFavoritesCount(status.favoritesCount + (isFavorited ? 1 : -1));
                return;
            } else if (status.reblog != null && status.reblog.id.equals(statusId)) {
                status.reblog.setFavorited(isFavorited);
                status.reblog.setFavoritesCount(status.reblog.favoritesCount + (isFavorited ? 1 : -1));
                return;
            }
        }

        for (int i = 0; i < statusContext.descendants.size(); i++) {
            Status status = statusContext.descendants.get(i);
            if (status.id.equals(statusId)) {
                status.setFavorited(isFavorited);
                status.setFavoritesCount(status.favoritesCount + (isFavorited ? 1 : -1));
                return;
            } else if (status.reblog != null && status.reblog.id.equals(statusId)) {
                status.reblog.setFavorited(isFavorited);
                status.reblog.setFavoritesCount(status.reblog.favoritesCount + (isFavorited ? 1 : -1));
                return;
            }
        }
    }

    /**
     * Matches by id only, not through reblogs. An ancestor at index i is row i. A descendant at
     * index i is row ancestors + 1 + i, the 1 being the target row; e.g. with 2 ancestors,
     * descendant 0 is row 3.
     */
    public void removeStatus(Status removeStatus) {
        if (targetStatus.id.equals(removeStatus.id)) {
            if (targetStatusListener != null) {
                targetStatusListener.statusDeleted(targetStatus);
            }
            return;
        }

        for (int i = 0; i < statusContext.ancestors.size(); i++) {
            if (statusContext.ancestors.get(i).id.equals(removeStatus.id)) {
                Status removed = statusContext.ancestors.get(i);
                statusContext.ancestors.remove(removed);
                // Comes after the list change, so getItemCount already reflects the removal when
                // the RecyclerView asks.
                notifyItemRemoved(i);
                return;
            }
        }

        for (int i = 0; i < statusContext.descendants.size(); i++) {
            if (statusContext.descendants.get(i).id.equals(removeStatus.id)) {
                Status removed = statusContext.descendants.get(i);
                statusContext.descendants.remove(removed);
                notifyItemRemoved(statusContext.ancestors.size() + 1 + i);
                return;
            }
        }
    }

    /**
     * Reverses the row layout: the row equal to the ancestor count is the target, lower rows are
     * ancestors, and higher rows skip the ancestors and the target. Example: with 2 ancestors, row
     * 2 is the target and row 4 is descendant 1.
     */
    private Status getStatusWithPosition(int position) {
        if (position == statusContext.ancestors.size()) {
            return targetStatus;
        } else if (position < statusContext.ancestors.size()) {
            return statusContext.ancestors.get(position);
        }
        return statusContext.descendants.get(position - 1 - statusContext.ancestors.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Only the target row gets its own view type, so the holder created for it matches the
        // cast in onBindViewHolder.
        if (position == statusContext.ancestors.size()) {
            return VIEW_TYPE_TARGET_STATUS;
        }
        return VIEW_TYPE_STATUS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TARGET_STATUS) {
            return TargetStatusViewHolder.createViewHolder(parent);
        } else {
            return StatusViewHolder.createViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same test as getItemViewType, which keeps the casts below in step with the holders
        // onCreateViewHolder made.
        if (position == statusContext.ancestors.size()) {
            TargetStatusViewHolder targetStatusHolder = (TargetStatusViewHolder) holder;
            targetStatusHolder.setPresenter(new TargetStatusPresenter(
                    targetStatusHolder.getStatusView(), targetStatus, client, compositeDisposable, Glide.with(holder.itemView.getContext()),
                    targetStatusHolder.getStatusView().getLineHeightPixel(), holder.itemView.getResources()));
            // Deletes from the target row and from ordinary rows both return to removeStatus.
            targetStatusHolder.setStatusListener(this::removeStatus);
        } else {
            Status status = getStatusWithPosition(position);

            StatusViewHolder statusViewHolder = (StatusViewHolder) holder;
            statusViewHolder.setPresenter(new StatusPresenter(statusViewHolder, status, client, compositeDisposable,
                    Glide.with(holder.itemView.getContext()), statusViewHolder.getLineHeightPixel(), holder.itemView.getResources()));
            statusViewHolder.setStatusListener(this::removeStatus);
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the target row, which is counted even when both lists are empty.
        return statusContext.ancestors.size() + 1 + statusContext.descendants.size();
    }
}
