#!/usr/bin/env python3
# Writes src/main/assets/filepath.db, the junk path database that app.junk.scan.AppSizeLoader copies
# out and qlib.core.system.junk.database.PathDao queries: table junk_path(package_name, path), the
# path relative to the external storage root. Run once from the project root.
import os, sqlite3

out = 'src/main/assets/filepath.db'
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
db.execute('CREATE TABLE junk_path (id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, path TEXT NOT NULL)')
db.execute('CREATE INDEX junk_path_package ON junk_path (package_name)')
rows = [
    ('com.android.browser', '/Android/data/com.android.browser/files/cache'),
    ('com.android.chrome', '/Android/data/com.android.chrome/files/Download/.tmp'),
]
db.executemany('INSERT INTO junk_path (package_name, path) VALUES (?, ?)', rows)
db.commit()
db.close()
