/*
 * Records one linked login provider and its uid; AUTHENTICATION_PIXIV gives the provider string
 * for pixiv.
 */
package jp.rallelix.pawoo.model;

import java.io.Serializable;

public class OauthAuthentication implements Serializable {
    public static final String AUTHENTICATION_PIXIV = "pixiv";

    public String provider;
    public long uid;
}
