/*
 * Holds relation flags for the account with this id; every flag defaults to false.
 */
package jp.rallelix.pawoo.model;

import java.io.Serializable;

public class Relationship implements Serializable {

    public long id;
    public boolean following;
    public boolean followedBy;
    public boolean blocking;
    public boolean muting;
    public boolean requested;
}
