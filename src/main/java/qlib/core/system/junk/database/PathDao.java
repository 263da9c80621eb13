package qlib.core.system.junk.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import app.junk.scan.model.JunkPathEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries of the junk_path table.
 */
public class PathDao {

    private final PathDatabase db;

    PathDao(PathDatabase db) {
        this.db = db;
    }

    /**
     * The junk paths listed for packageName, made absolute under the external storage root.
     * Empty when the package is not listed or the database is not there yet.
     */
    public List<JunkPathEntry> findByPackage(String packageName) {
        List<JunkPathEntry> entries = new ArrayList<>();
        SQLiteDatabase database = db.getDatabase();
        if (database == null || packageName == null) {
            return entries;
        }
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        try (Cursor cursor = database.rawQuery(
                "SELECT package_name, path FROM junk_path WHERE package_name = ?", new String[]{packageName})) {
            while (cursor.moveToNext()) {
                entries.add(new JunkPathEntry(cursor.getString(0), root + cursor.getString(1)));
            }
        }
        return entries;
    }
}
