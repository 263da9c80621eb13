package qlib.core.system.junk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * The junk path database: the filepath.db file that AppSizeLoader copies from the assets into the
 * app's database folder, opened read-only. Its table junk_path holds, per package name, the paths
 * (relative to the external storage root) where that app leaves cache files.
 */
public class PathDatabase {

    public static final String NAME = "filepath.db";

    private static volatile PathDatabase instance;

    private final Context context;
    private SQLiteDatabase database;
    private PathDao pathDao;

    private PathDatabase(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static PathDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (PathDatabase.class) {
                if (instance == null) {
                    instance = new PathDatabase(context);
                }
            }
        }
        return instance;
    }

    /**
     * Null until the file has been copied from the assets; the dao then finds nothing.
     */
    synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            File file = context.getDatabasePath(NAME);
            if (!file.exists()) {
                return null;
            }
            database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        }
        return database;
    }

    public synchronized PathDao pathDao() {
        if (pathDao == null) {
            pathDao = new PathDao(this);
        }
        return pathDao;
    }
}
