// Stand-in for Realm's io.realm.RealmObject (Realm Java), used because Realm's native library
// cannot be had here. Objects returned by io.realm.Realm are the ones its in-memory store holds.
package io.realm;

public abstract class RealmObject {

    /** Removes this stored object from the store; later queries no longer find it. */
    public final void deleteFromRealm() {
        Realm.delete(this);
    }
}
