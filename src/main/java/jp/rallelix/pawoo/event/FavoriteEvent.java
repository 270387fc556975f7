/*
 * Carries a status id and whether that status is now favorited, as an immutable event value.
 */
package jp.rallelix.pawoo.event;

public class FavoriteEvent {

    public final String statusId;
    public final boolean favorited;

    public FavoriteEvent(String statusId, boolean favorited) {
        this.statusId = statusId;
        this.favorited = favorited;
    }
}
