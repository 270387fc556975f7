/*
 * Persists one login as a Realm object keyed by accountName, holding the access token with cached
 * profile fields. Its helpers classify the server by instanceName and compare this entry's token
 * with the credential that PawooAccountManager reports as current.
 */
package jp.rallelix.pawoo.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import jp.rallelix.pawoo.util.PawooAccountManager;

/**
 * One stored login keyed by accountName.
 */
public class Credential extends RealmObject {

    @PrimaryKey
    public String accountName;
    public String accessToken;
    public String avatar;
    public String header;
    public String instanceName;
    public boolean locked;
    public long accountId;
    public String username;
    public String acct;
    public String displayName;

    public boolean isPawoo() {
        // Exact, case-sensitive match, while isPawooMusic lowercases first, so the two checks
        // treat mixed-case names differently; instanceName must be non-null for either.
        return instanceName.equals("pawoo.net");
    }

    public boolean isPawooMusic() {
        return instanceName.toLowerCase().equals("music.pawoo.net") || instanceName.toLowerCase().equals("music-staging.example");
    }

    public boolean isPawooOrPawooMusic() {
        return isPawoo() || isPawooMusic();
    }

    public boolean isCurrentAccount() {
        // Identifies the current account by token, not by accountName, and dereferences the
        // current credential without a null check, so it needs a current account to exist.
        return accessToken.equals(PawooAccountManager.getInstance().getCurrentCredential().accessToken);
    }
}
