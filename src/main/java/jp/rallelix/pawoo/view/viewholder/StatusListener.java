/*
 * Callback for reporting a deleted status, registered through StatusViewHolder.setStatusListener.
 */
package jp.rallelix.pawoo.view.viewholder;

import jp.rallelix.pawoo.model.Status;

public interface StatusListener {
    void statusDeleted(Status status);
}
