/*
 * Carries a status id and whether that status is now boosted, as an immutable event value.
 */
package jp.rallelix.pawoo.event;

public class BoostEvent {

    public final String statusId;
    public final boolean boosted;

    public BoostEvent(String statusId, boolean boosted) {
        this.statusId = statusId;
        this.boosted = boosted;
    }
}
