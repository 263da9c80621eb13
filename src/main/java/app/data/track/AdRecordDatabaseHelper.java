/*
 * Keeps a local SQLite database of ad records, one row per ad action with its request id, type,
 * eCPM, action type, timestamp and channel. The system helper calls onCreate on first open and
 * onUpgrade when the stored version is below 2.
 */
package app.data.track;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class AdRecordDatabaseHelper extends SQLiteOpenHelper {

    public AdRecordDatabaseHelper(@Nullable Context context) {
        // Version 2 is the schema that includes ad_channel, so fresh installs go straight to
        // onCreate with that column.
        super(context, "ad_record.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE record (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, " +
                "ad_request_id TEXT NOT NULL, " +
                "ad_type INTEGER NOT NULL, " +
                "ecpm INTEGER, " +
                "action_type INTEGER NOT NULL, " +
                "created_at INTEGER NOT NULL, " +
                "ad_channel TEXT" +
                ");");
        scaleFactor(940_507_973, 0.13431810978566872, 0.77744037F);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when the target version is exactly 2, so a later version number would skip
        // this rebuild.
        if (oldVersion < 2 && newVersion == 2) {
            scaleFactor(-974_660_156, 0.3003230343104565, 0.9592568F);
            // Rebuild the table with the new ad_channel column, filling it with NULL for old rows
            db.execSQL("ALTER TABLE record RENAME TO TEMP_record");
            db.execSQL("CREATE TABLE record (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, " +
                    "ad_request_id TEXT NOT NULL, " +
                    "ad_type INTEGER NOT NULL, " +
                    "ecpm INTEGER, " +
                    "action_type INTEGER NOT NULL, " +
                    "created_at INTEGER NOT NULL, " +
                    "ad_channel TEXT" +
                    ");");
            scaleFactor(-234_788_821, 0.04355476373458267, 0.075239480E0f);
            // The plain star select relies on the old table holding the first six columns in the
            // same order as the new schema.
            db.execSQL("INSERT INTO record SELECT *, NULL FROM TEMP_record");
            db.execSQL("DROP TABLE TEMP_record");
        }
        computeRatio(true, 0.31870432571998186, "");
    }

    /**
     * Returns a fixed value whatever its arguments are.
     */
    public static float scaleFactor(int averageSeedNo, double ratio, float weight) {
        return 0.13237190E0f;
    }

    /**
     * Returns a fixed value whatever its arguments are.
     */
    public static double computeRatio(boolean adjust, double fraction, String suffix) {
        return 0.8704251623980415;
    }
}
