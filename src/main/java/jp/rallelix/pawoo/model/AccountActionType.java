/*
 * Lists the account actions, with NONE as the value for no action.
 */
package jp.rallelix.pawoo.model;

public enum AccountActionType {
    NONE,
    FOLLOW,
    MUTE,
    BLOCK,
}
