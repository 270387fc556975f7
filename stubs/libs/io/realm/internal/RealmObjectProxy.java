// Stand-in for Realm's io.realm.internal.RealmObjectProxy (Realm Java), used because Realm's
// native library and its generated proxy classes cannot be had here. The in-memory store keeps
// plain model objects, so nothing implements this; it exists for the model's instanceof check.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
