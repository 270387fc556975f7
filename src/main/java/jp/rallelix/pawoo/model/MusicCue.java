/*
 * Holds only an id string.
 */
package jp.rallelix.pawoo.model;

public class MusicCue {
    public String id;
}
