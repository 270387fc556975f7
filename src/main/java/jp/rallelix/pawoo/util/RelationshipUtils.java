/*
 * Enriches each emitted page of accounts with the current user's relationship to every account
 * before passing the same response on. The first flatMap gathers the account ids and prepares a
 * relationships request from them, skipping it for an empty list; the second subscribes to that
 * request, attaches each result to its account and re-emits the response. Accounts are changed in
 * place, so downstream observers get the very list the original request produced.
 */
package jp.rallelix.pawoo.util;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.model.MastodonAccount;
import jp.rallelix.pawoo.model.Relationship;

import retrofit2.Response;

public class RelationshipUtils {

    private RelationshipUtils() {
    }

    /**
     * Because flatMap merges inner streams, when the source emits several responses each result
     * appears as its relationship request finishes, which need not be source order. A null body
     * throws inside the id loop and reaches the observer through onError.
     */
    public static Observable<Response<List<MastodonAccount>>> appendRelationship(PawooClient client, Observable<Response<List<MastodonAccount>>> observable) {
        return observable
            .flatMap(response -> new Observable<HashMap>() {
                @Override
                protected void subscribeActual(Observer<? super HashMap> observer) {
                    try {
                        List<Long> ids = new ArrayList<>();
                        for (MastodonAccount mastodonAccount : response.body()) {
                            ids.add(mastodonAccount.id);
                        }
                        // A raw map carries the response and the not-yet-subscribed request to the
                        // next step; it has no relationships entry when there are no ids, a case
                        // the next step matches by testing the same list for emptiness.
                        HashMap map = new HashMap();
                        map.put("response", response);
                        if (ids.size() > 0) {
                            Observable<List<Relationship>> relationships = client.getService().getRelationships(ids, PawooAccountManager.getInstance().getAccessToken());
                            map.put("relationships", relationships);
                        }
                        observer.onNext(map);
                        observer.onComplete();
                    }
                    catch (Exception e) {
                        observer.onError(e);
                    }
                }
            })
            .flatMap(map -> new Observable<Response<List<MastodonAccount>>>() {
                @Override
                protected void subscribeActual(Observer<? super Response<List<MastodonAccount>>> observer) {
                    try {
                        Response<List<MastodonAccount>> response = (Response<List<MastodonAccount>>) map.get("response");
                        List<MastodonAccount> accounts = response.body();
                        if (accounts.size() > 0) {
                            Observable<List<Relationship>> relationships = (Observable<List<Relationship>>) map.get("relationships");
                            relationships
                                .subscribe(relationshipList -> {
                                    // Each relationship goes to the accounts with its id, in
                                    // whatever order either list comes, repeated ids included.
                                    Map<Long, Relationship> relationshipMap = new HashMap<>();
                                    for (Relationship relationship : relationshipList) {
                                        // If two relationships share an id, the later one wins.
                                        // Example: accounts with ids 3, 7, 3 and relationships for
                                        // 7 and 3 leave both id-3 accounts holding the id-3
                                        // relationship, while an account with id 9 and no match
                                        // gets null.
                                        relationshipMap.put(relationship.id, relationship);
                                    }
                                    for (MastodonAccount mastodonAccount : accounts) {
                                        mastodonAccount.relationship = relationshipMap.get(mastodonAccount.id);
                                    }
                                    observer.onNext(response);
                                    observer.onComplete();
                                }, observer::onError);
                        }
                        else {
                            observer.onNext(response);
                            observer.onComplete();
                        }
                    }
                    catch (Exception e) {
                        observer.onError(e);
                    }
                }
            });
    }
}
