// Stand-in for the io.realm.CredentialRealmProxyInterface that Realm's annotation processor
// generates for model.Credential, used because Realm's processor and native library cannot be had
// here. It declares the field accessors Credential implements.
package io.realm;

public interface CredentialRealmProxyInterface {
    String realmGet$accountName();
    void realmSet$accountName(String value);
    String realmGet$accessToken();
    void realmSet$accessToken(String value);
    String realmGet$avatar();
    void realmSet$avatar(String value);
    String realmGet$header();
    void realmSet$header(String value);
    String realmGet$instanceName();
    void realmSet$instanceName(String value);
    boolean realmGet$locked();
    void realmSet$locked(boolean value);
    long realmGet$accountId();
    void realmSet$accountId(long value);
    String realmGet$username();
    void realmSet$username(String value);
    String realmGet$acct();
    void realmSet$acct(String value);
    String realmGet$displayName();
    void realmSet$displayName(String value);
}
