package jp.rallelix.pawoo.model;

import io.realm.CredentialRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import jp.rallelix.pawoo.util.PawooAccountManager;

/**
 * One stored login keyed by accountName; Realm reads and writes fields through the realmGet$ and
 * realmSet$ accessors.
 */
public class Credential extends RealmObject implements CredentialRealmProxyInterface {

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

    public Credential() {
        // A managed Realm proxy must have its object context injected before any accessor runs.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public boolean isPawoo() {
        // Exact, case-sensitive host match, unlike isPawooMusic; throws if instanceName is null.
        return realmGet$instanceName().equals("pawoo.net");
    }

    public boolean isPawooMusic() {
        // Lower-cases the host first, so "Music.Pawoo.net" still matches; throws if instanceName
        // is null.
        return realmGet$instanceName().toLowerCase().equals("music.pawoo.net") || realmGet$instanceName().toLowerCase().equals("music-staging.example");
    }

    public boolean isPawooOrPawooMusic() {
        return isPawoo() || isPawooMusic();
    }

    public boolean isCurrentAccount() {
        // Matches by access token, not account id; throws if this credential's token is null.
        return realmGet$accessToken().equals(PawooAccountManager.getInstance().getCurrentCredential().realmGet$accessToken());
    }

    /**
     * Realm's proxy overrides these accessors, so read and write through them rather than the
     * fields.
     */
    @Override
    public String realmGet$accessToken() {
        return accessToken;
    }

    @Override
    public long realmGet$accountId() {
        return accountId;
    }

    @Override
    public String realmGet$accountName() {
        return accountName;
    }

    @Override
    public String realmGet$acct() {
        return acct;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public String realmGet$displayName() {
        return displayName;
    }

    @Override
    public String realmGet$header() {
        return header;
    }

    @Override
    public String realmGet$instanceName() {
        return instanceName;
    }

    @Override
    public boolean realmGet$locked() {
        return locked;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public void realmSet$accessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public void realmSet$accountId(long accountId) {
        this.accountId = accountId;
    }

    @Override
    public void realmSet$accountName(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public void realmSet$acct(String acct) {
        this.acct = acct;
    }

    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void realmSet$displayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public void realmSet$header(String header) {
        this.header = header;
    }

    @Override
    public void realmSet$instanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    @Override
    public void realmSet$locked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }
}
