/*
 * Lists the six event kinds a StreamContent can carry.
 */
package jp.rallelix.pawoo.model;

public enum StreamEvent {
    UPDATE,
    NOTIFICATION,
    DELETE,
    ADD,
    PLAY,
    END,
}
