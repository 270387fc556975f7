/*
 * Describes one playable track and derives display data from its source: a duration string,
 * whether it is audio or video, which URL to play and which icon to show. getFormatType maps each
 * SourceType to MUSIC or VIDEO, and getMusicUrlOrVideoUrl uses that result to choose musicUrl or
 * videoUrl.
 */
package jp.rallelix.pawoo.model;

import android.support.annotation.DrawableRes;

import java.util.Locale;

import jp.rallelix.pawoo.R;

public class Music {

    public enum FormatType {
        MUSIC,
        VIDEO,
    }

    public String sourceId;
    public SourceType sourceType;
    public String musicUrl;
    public String videoUrl;
    public String thumbnailUrl;
    public String link;
    public int duration;
    public String info;
    public String id;

    public String getDuration() {
        return formatMusicTime(duration);
    }

    /**
     * Splits whole seconds into minutes and zero-padded seconds: 125 gives 2:05, 59 gives 0:59,
     * and minutes are not capped, so 3725 gives 62:05. Locale.ENGLISH keeps the digits ASCII
     * whatever the device locale.
     */
    public static String formatMusicTime(int duration) {
        int min = duration / 60;
        String sec = String.format(Locale.ENGLISH, "%02d", duration % 60);
        return min + ":" + sec;
    }

    public FormatType getFormatType() {
        // A null sourceType makes this switch throw NullPointerException.
        switch (sourceType) {
            case SOUND_CLOUD:
            case APOLLO:
            case BOOTH:
                return FormatType.MUSIC;
            case PAWOO_MUSIC:
            case YOUTUBE:
                return FormatType.VIDEO;
        }

        // Reached only when no case matches, so any SourceType constant without a case here is
        // treated as MUSIC.
        return FormatType.MUSIC;
    }

    public String getMusicUrlOrVideoUrl() {
        switch (getFormatType()) {
            case MUSIC:
                return musicUrl;
            case VIDEO:
                return videoUrl;
        }
        // Java requires a result on every path, so this throw covers any FormatType value the
        // switch does not list.
        throw new IllegalStateException();
    }

    @DrawableRes
    public int getIconDrawableRes() {
        // Each of the five SourceType constants has its own icon; a value without a case reaches
        // the IllegalStateException below.
        switch (sourceType) {
            case PAWOO_MUSIC:
                return R.drawable.pawoo_music;
            case YOUTUBE:
                return R.drawable.youtube;
            case SOUND_CLOUD:
                return R.drawable.soundcloud;
            case APOLLO:
                return R.drawable.apollo;
            case BOOTH:
                return R.drawable.booth;
        }
        throw new IllegalStateException();
    }
}
