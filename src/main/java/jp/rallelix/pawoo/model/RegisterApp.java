/*
 * Holds an OAuth client id and secret pair.
 */
package jp.rallelix.pawoo.model;

public class RegisterApp {

    public String clientId;
    public String clientSecret;
}
