// Stand-in for Realm's io.realm.Realm (Realm Java), used because Realm's native library and its
// Gradle bytecode plugin cannot be had here. Keeps objects in memory for the life of the process,
// one table per class keyed by the @PrimaryKey field, shared by every instance getDefaultInstance()
// returns. The store belongs to the app's files folder that init names, as a Realm file would.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {
    private static final Object LOCK = new Object();
    private static final Map<String, Map<Class<?>, Map<Object, RealmObject>>> STORES = new HashMap<>();
    private static Map<Class<?>, Map<Object, RealmObject>> TABLES = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() { }

    /** Opens the store of the context's files folder. */
    public static void init(Context context) {
        synchronized (LOCK) {
            String folder = context.getFilesDir().getAbsolutePath();
            if (!STORES.containsKey(folder)) {
                STORES.put(folder, new HashMap<>());
            }
            TABLES = STORES.get(folder);
        }
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /** The store is in memory and shared, so an instance holds no file or handle to release. */
    @Override
    public void close() {
    }

    /** Runs the transaction while no other thread reads or writes the store. */
    public void executeTransaction(Transaction transaction) {
        synchronized (LOCK) {
            transaction.execute(this);
        }
    }

    /**
     * Stores a copy of the object, or copies its fields onto the stored object with the same
     * primary key, and returns the stored object.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        synchronized (LOCK) {
            Class<?> clazz = object.getClass();
            Object key = fieldValue(object, primaryKeyField(clazz));
            Map<Object, RealmObject> table = table(clazz);
            E stored = (E) table.get(key);
            if (stored == null) {
                try {
                    stored = (E) clazz.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                table.put(key, stored);
            }
            if (stored != object) {
                for (Field field : fields(clazz)) {
                    try {
                        field.set(stored, field.get(object));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            return stored;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    static <E extends RealmObject> List<E> objects(Class<E> clazz) {
        synchronized (LOCK) {
            List<E> objects = new ArrayList<>();
            for (RealmObject object : table(clazz).values()) {
                objects.add(clazz.cast(object));
            }
            return objects;
        }
    }

    static void delete(RealmObject object) {
        synchronized (LOCK) {
            Iterator<RealmObject> stored = table(object.getClass()).values().iterator();
            while (stored.hasNext()) {
                if (stored.next() == object) {
                    stored.remove();
                }
            }
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("No field '" + name + "' in " + clazz.getName());
    }

    static Object fieldValue(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<Object, RealmObject> table(Class<?> clazz) {
        Map<Object, RealmObject> table = TABLES.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            TABLES.put(clazz, table);
        }
        return table;
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no @PrimaryKey field");
    }

    /** The instance fields of the model class and its superclasses below RealmObject. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
