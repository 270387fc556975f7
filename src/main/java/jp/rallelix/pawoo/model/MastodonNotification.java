/*
 * Holds one notification: the acting account, a status and a type string. The constants give the
 * type values for follow, mention, boost and favourite, with boost and favourite in their wire
 * spellings "reblog" and "favourite".
 */
package jp.rallelix.pawoo.model;

import java.io.Serializable;

public class MastodonNotification implements Serializable {
    public static final String NOTIFICATION_TYPE_FOLLOW = "follow";
    public static final String NOTIFICATION_TYPE_MENTION = "mention";
    public static final String NOTIFICATION_TYPE_BOOST = "reblog";
    public static final String NOTIFICATION_TYPE_FAVORITE = "favourite";

    public long id;
    public MastodonAccount account;
    public String type;
    public Status status;
    public String createdAt;
}
