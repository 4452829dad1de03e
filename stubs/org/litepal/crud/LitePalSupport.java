// Stands in for LitePal's LitePalSupport: a stored model, one row of its class's table keyed by id.
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

public class LitePalSupport {
    private long id;

    public long getId() {
        return id;
    }

    /** Inserts a new model (setting its id) or updates the row of a stored one. */
    public boolean save() {
        String table = LitePal.table(getClass());
        SQLiteDatabase db = LitePal.getDatabase();
        if (id == 0) {
            long row = db.insert(table, null, LitePal.values(this));
            id = Math.max(row, 0);
            return row != -1;
        }
        return db.update(table, LitePal.values(this), "id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    public boolean saveOrUpdate() {
        return save();
    }

    public int delete() {
        int rows = LitePal.getDatabase().delete(LitePal.table(getClass()), "id = ?", new String[]{String.valueOf(id)});
        id = 0;
        return rows;
    }
}
