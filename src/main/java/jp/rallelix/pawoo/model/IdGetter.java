/*
 * Declares a single accessor that returns a long identifier.
 */
package jp.rallelix.pawoo.model;

public interface IdGetter {
    long getId();
}
