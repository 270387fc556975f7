package jp.rallelix.pawoo.model;

import java.util.List;

/**
 * Queued tracks with a time offset; number is held as a string.
 */
public class Deck {
    public String number;
    public int timeOffset;
    public List<Music> queues;
}
