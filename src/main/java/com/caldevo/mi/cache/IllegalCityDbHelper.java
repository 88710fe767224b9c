package com.caldevo.mi.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a prebuilt database shipped in assets as illegal_citys.db. onCreate and onUpgrade are
 * empty because the schema comes from that file.
 */
public final class IllegalCityDbHelper extends SQLiteOpenHelper {

    private final static String DATABASE_NAME = "illegal_citys.db";
    private final static int DATABASE_VERSION = 1;
    private String dbPath = "";

    private SQLiteDatabase database;
    private final Context context;


    public IllegalCityDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

        // Absolute path of the databases directory the helper manages, shared by the copy and
        // openDatabase so that both use the same file.
        dbPath = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    /**
     * Copies the asset to dbPath in 1 KB chunks, replacing any existing file.
     */
    private void copyDatabaseFromAssets() throws IOException {
        InputStream is = context.getAssets().open(DATABASE_NAME);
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
            // Opening once creates the databases directory and an empty file, so the copy below
            // has a target directory. The returned handle is closed before the copy.
            getReadableDatabase().close(); // 在包名下的databases目录下生成一个空数据库文件
            try {
                copyDatabaseFromAssets();
            } catch (IOException e1) {
                // A copy failure surfaces as an unchecked Error.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Call after ensureDatabaseCopied. The file is opened without the android_metadata table that
     * localized collators would need.
     */
    public void openDatabase() {
        String databaseFilename = dbPath + DATABASE_NAME;
        database = SQLiteDatabase.openDatabase(databaseFilename, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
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
