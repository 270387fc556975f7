package jp.rallelix.pawoo.model;

import java.io.Serializable;

/**
 * An account mentioned in a status.
 */
public class Mention implements Serializable {

    public long id;
    public String username;
    public String acct;
}
