// Stands in for LitePal (org.litepal.LitePal) over Android's SQLite: a table per model class named
// after it, a column per field, an autoincrement id; finds and aggregates, values as parameters.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.LitePalSupport;

public class LitePal {
    /**
     * Only these field types are stored in this stub, and fields of any other type are skipped;
     * LitePal also maps types such as short, char and java.util.Date.
     */
    private static final List<Class<?>> TYPES = Arrays.asList(String.class, int.class, Integer.class,
            long.class, Long.class, double.class, Double.class, float.class, Float.class, boolean.class, Boolean.class);
    private static Context context;
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> created = new HashSet<>();

    private LitePal() {
    }

    public static synchronized void initialize(Context appContext) {
        context = appContext;
        if (helper != null) {
            helper.close();
        }
        helper = null;
        created.clear();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            // The database name and version are fixed here, and onUpgrade does nothing, so a table
            // keeps the columns it was first created with; LitePal instead takes both from
            // litepal.xml and adds or drops columns when the version rises.
            helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** The table of a model class, created from its fields on first use. */
    public static synchronized String table(Class<?> modelClass) {
        String name = modelClass.getSimpleName();
        if (created.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(modelClass)) {
                Class<?> t = f.getType();
                sql.append(", ").append(f.getName()).append(t == String.class ? " TEXT"
                        : t == double.class || t == Double.class || t == float.class || t == Float.class ? " REAL" : " INTEGER");
            }
            getDatabase().execSQL(sql.append(")").toString());
        }
        return name;
    }

    /** The stored fields of a model class: its own and its parents' below LitePalSupport. */
    public static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isSynthetic()
                        && TYPES.contains(f.getType()) && !f.getName().equalsIgnoreCase("id")) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    /** The field values of a model as ContentValues. */
    public static ContentValues values(Object model) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                Object v = f.get(model);
                String k = f.getName();
                if (v == null) {
                    cv.putNull(k);
                } else if (v instanceof String) {
                    cv.put(k, (String) v);
                } else if (v instanceof Integer) {
                    cv.put(k, (Integer) v);
                } else if (v instanceof Long) {
                    cv.put(k, (Long) v);
                } else if (v instanceof Double) {
                    cv.put(k, (Double) v);
                } else if (v instanceof Float) {
                    cv.put(k, (Float) v);
                } else {
                    cv.put(k, (Boolean) v);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        // The ids argument is ignored in this stub, which always returns every row ordered by id,
        // unlike LitePal, which returns only the rows with the given ids when any are passed.
        return query(modelClass, null, null, "id", null);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return first(query(modelClass, "id = ?", new String[]{String.valueOf(id)}, null, null));
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return first(query(modelClass, null, null, "id ASC", "1"));
    }

    public static <T> T findLast(Class<T> modelClass) {
        return first(query(modelClass, null, null, "id DESC", "1"));
    }

    public static <T> T sum(Class<?> modelClass, String columnName, Class<T> columnType) {
        return aggregate("SUM", modelClass, columnName, columnType);
    }

    public static double average(Class<?> modelClass, String columnName) {
        return aggregate("AVG", modelClass, columnName, double.class);
    }

    public static <T> T max(Class<?> modelClass, String columnName, Class<T> columnType) {
        return aggregate("MAX", modelClass, columnName, columnType);
    }

    @SuppressWarnings("unchecked")
    private static <T> T aggregate(String function, Class<?> modelClass, String columnName, Class<T> columnType) {
        try (Cursor c = getDatabase().rawQuery("SELECT " + function + "(" + columnName + ") FROM " + table(modelClass), null)) {
            c.moveToFirst();
            return (T) read(c, 0, columnType);
        }
    }

    private static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private static <T> List<T> query(Class<T> modelClass, String where, String[] args, String order, String limit) {
        List<T> list = new ArrayList<>();
        List<Field> fields = fields(modelClass);
        try (Cursor c = getDatabase().query(table(modelClass), null, where, args, null, null, order, limit)) {
            Field idField = LitePalSupport.class.getDeclaredField("id");
            idField.setAccessible(true);
            while (c.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                idField.setLong(model, c.getLong(c.getColumnIndexOrThrow("id")));
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        f.set(model, read(c, i, f.getType()));
                    }
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) {
            return c.getString(i);
        } else if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        } else if (t == long.class || t == Long.class) {
            return c.getLong(i);
        } else if (t == float.class || t == Float.class) {
            return c.getFloat(i);
        } else if (t == boolean.class || t == Boolean.class) {
            return c.getInt(i) != 0;
        }
        return c.getDouble(i);
    }
}
