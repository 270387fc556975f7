/*
 * Groups search results: hashtags as plain strings, plus lists of accounts and statuses.
 */
package jp.rallelix.pawoo.model;

import java.util.List;

public class Results {
    public List<String> hashtags;
    public List<MastodonAccount> accounts;
    public List<Status> statuses;
}
