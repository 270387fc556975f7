/*
 * A serializable pair of a page URL and its image URL.
 */
package jp.rallelix.pawoo.model;

import java.io.Serializable;

public class PixivCard implements Serializable {

    public String url;
    public String imageUrl;
}
