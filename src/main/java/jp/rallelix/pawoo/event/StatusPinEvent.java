/*
 * Wraps a single status as an immutable event; the constructor makes no null check.
 */
package jp.rallelix.pawoo.event;

import jp.rallelix.pawoo.model.Status;

public class StatusPinEvent {

    public final Status status;

    public StatusPinEvent(Status status) {
        this.status = status;
    }
}
