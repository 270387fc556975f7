package jp.rallelix.pawoo.model;

import java.io.Serializable;

/**
 * An uploaded image or video of a status ("image", "video" or "gifv" in type).
 */
public class MediaAttachment implements Serializable {

    public int id;
    public String type;
    public String url;
    public String previewUrl;
    public String textUrl;

    public String getType() {
        return type;
    }
}
