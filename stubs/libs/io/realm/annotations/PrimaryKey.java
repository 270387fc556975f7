// Stand-in for Realm's io.realm.annotations.PrimaryKey (Realm Java), used because Realm's native
// library and its Gradle bytecode plugin cannot be had here. Marks the field the in-memory store
// in io.realm.Realm keys objects by.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
