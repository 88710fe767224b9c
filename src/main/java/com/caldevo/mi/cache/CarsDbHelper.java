/*
 * Gives the app a prebuilt SQLite file. ensureDatabaseCopied copies the bundled asset into the
 * databases directory when no file exists there, and openDatabase then opens that copy directly by
 * path. Both methods build the path from dbPath, which the constructor sets, so the copy must be
 * ensured before opening. close releases the handle opened directly as well as the helper's own.
 */
package com.caldevo.mi.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CarsDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "cars.db";
    private static final int DATABASE_VERSION = 1;
    private String dbPath = "";

    private SQLiteDatabase database;
    private final Context context;


    public CarsDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

        // Absolute path of the app's databases directory, the one the helper manages, so that the
        // copy and openDatabase target the same file.
        dbPath = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    /**
     * Streams the asset in 1024-byte chunks over whatever file is at the target path, replacing
     * the empty file created just before.
     */
    private void copyDatabaseFromAssets() throws IOException {
        InputStream is = context.getAssets()
                .open(DATABASE_NAME);
        String filename = dbPath + DATABASE_NAME;
        OutputStream fos = new FileOutputStream(filename);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = is.read(buffer)) > 0)
            fos.write(buffer, 0, length);
        fos.flush();
        fos.close();
        is.close();
    }

    public void ensureDatabaseCopied() {
        boolean dbExist = new File(dbPath + DATABASE_NAME).exists();

        if (!dbExist) {// 不存在就把assets目录下的数据库文件复制到数据库目录
            // The handle is closed before the copy, so the file is overwritten while this helper
            // holds no open connection to it.
            SQLiteDatabase checkDB = getReadableDatabase(); // 在包名下的databases目录下生成一个空数据库文件

            try {
                if (checkDB.isOpen()) {
                    checkDB.close();
                }

                copyDatabaseFromAssets();
            } catch (IOException e1) {
                // A failed copy surfaces as an unchecked Error, so callers cannot catch it as an
                // IOException.
                throw new Error("Error copying database");
            }
        }
    }

    public void openDatabase() {
        String databaseFilename = dbPath + DATABASE_NAME;
        // Opens read-write by absolute path, bypassing the helper's version handling. Without
        // CREATE_IF_NECESSARY a missing file makes this throw, which is why ensureDatabaseCopied
        // must run first.
        database = SQLiteDatabase.openDatabase(databaseFilename, null,
                SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    @Override
    public synchronized void close() {
        if (database != null)
            database.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
