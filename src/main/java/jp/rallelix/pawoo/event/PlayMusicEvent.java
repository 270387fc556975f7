/*
 * Carries a track and a play position offset; unlike the status events, both fields stay mutable
 * after construction.
 */
package jp.rallelix.pawoo.event;

import jp.rallelix.pawoo.model.Music;

public class PlayMusicEvent {
    public Music music;
    public int timeOffset;

    public PlayMusicEvent(Music music, int timeOffset) {
        this.music = music;
        this.timeOffset = timeOffset;
    }
}
