/*
 * Wraps a deleted status; the constructor passes it to Preconditions.checkNotNull before storing
 * it, matching the @NonNull contract on the parameter.
 */
package jp.rallelix.pawoo.event;

import android.support.annotation.NonNull;

import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.util.Preconditions;

public class StatusDeletedEvent {

    public final Status status;

    public StatusDeletedEvent(@NonNull Status status) {
        Preconditions.checkNotNull(status);
        this.status = status;
    }
}
