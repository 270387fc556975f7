package jp.rallelix.pawoo.model;

import java.io.Serializable;

/**
 * A tag entry; type tells a suggestion, a trend or comiket apart.
 */
public class HashTag implements Serializable {

    public String name;
    public String description;
    public String url;
    public HashTagType type;
}
