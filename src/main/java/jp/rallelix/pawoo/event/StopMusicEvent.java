/*
 * Carries the track to stop, in a mutable public field.
 */
package jp.rallelix.pawoo.event;

import jp.rallelix.pawoo.model.Music;

public class StopMusicEvent {
    public Music music;

    public StopMusicEvent(Music music) {
        this.music = music;
    }
}
