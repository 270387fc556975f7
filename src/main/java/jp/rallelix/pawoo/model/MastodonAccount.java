/*
 * Holds one account profile as a Serializable value, keeping display name and note private so
 * every read goes through EmojiParser, which turns emoji aliases into Unicode characters.
 * getDisplableName falls back to username when no display name is set, and isMyAccount compares id
 * with the current credential's accountId.
 */
package jp.rallelix.pawoo.model;

import android.text.TextUtils;

import com.vdurmont.emoji.EmojiParser;

import java.io.Serializable;
import java.util.List;

import jp.rallelix.pawoo.util.PawooAccountManager;

public class MastodonAccount implements Serializable {

    public long id;
    public String acct;
    public String username;
    private String displayName;
    private String note;
    public String avatar;
    public String avatarStatic;
    public String header;
    public String headerStatic;
    public int followersCount;
    public int followingCount;
    public int statusesCount;
    public List<MediaAttachment> mediaAttachments;
    public boolean locked;
    /**
     * Starts as an empty Relationship, so its flags read as false rather than failing on null
     * unless the field is reassigned.
     */
    public Relationship relationship = new Relationship();
    public AccountSetting source;
    public List<OauthAuthentication> oauthAuthentications;

    public String getDisplayName() {
        return EmojiParser.parseToUnicode(displayName);
    }

    public String getDisplableName() {
        // Tests the raw field, so a null or empty display name yields username; for example, ""
        // returns username unchanged.
        if (!TextUtils.isEmpty(displayName)) {
            return getDisplayName();
        } else {
            return username;
        }
    }

    public String getNote() {
        return EmojiParser.parseToUnicode(note);
    }

    public boolean isMyAccount() {
        Credential currentCredential = PawooAccountManager.getInstance().getCurrentCredential();
        // Returns false instead of throwing when no credential is current.
        return currentCredential != null && currentCredential.accountId == id;
    }
}
