/*
 * Distinguishes completion of user names from completion of tags.
 */
package jp.rallelix.pawoo.model;

public enum CompletionType {
    USER,
    TAG,
}
