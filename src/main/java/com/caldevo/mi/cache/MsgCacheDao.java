/*
 * Caches message items as JSON text in T_Msg for each member and MiId, through one shared instance
 * over LocalCacheHelper. Pages are read newest DataId first, and dataId works as a cursor: -1 for
 * the first page, otherwise the lowest DataId already shown. insertMessage skips a DataId that is
 * already stored, and isFull with trimToLimit cap each member and MiId at 50 rows when called.
 */
package com.caldevo.mi.cache;

import android.content.Context;
import android.database.Cursor;

import com.caldevo.model.MsgItem;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class MsgCacheDao {
    private static MsgCacheDao instance;
    private LocalCacheHelper dbHelper;

    private MsgCacheDao(Context context) {
        dbHelper = new LocalCacheHelper(context);
    }

    /**
     * The first caller's Context builds the helper, and that helper is kept for the life of the
     * process; contexts from later calls are ignored.
     */
    public static synchronized MsgCacheDao getInstance(Context context) {
        if (instance == null) {
            instance = new MsgCacheDao(context);
        }
        return instance;
    }

    public ArrayList<MsgItem> queryMessages(String memberid, String miId,
                                            int dataId,	int pageSize) {
        ArrayList<MsgItem> msgItems = new ArrayList<MsgItem>();
        Gson gson = new Gson();
        MsgItem item;
        Cursor cursor = null;

        // pageSize * 0 makes the offset always 0, so paging comes only from the DataId bound.
        // Example: with ids 10 down to 1 and pageSize 3, -1 gives 10, 9, 8, and a following call
        // with 8 gives 7, 6, 5.
        if (dataId == -1) {
            cursor = dbHelper.getReadableDatabase().rawQuery(
                    "select * from T_Msg where MemberId = ? and MiId = ? order by DataId desc limit "
                            + pageSize + " offset " + pageSize * 0,
                    new String[]{memberid, miId});
        } else {
            cursor = dbHelper.getReadableDatabase().rawQuery(
                    "select * from T_Msg where MemberId = ? and MiId = ? and DataId < ? order by DataId desc " + "limit "
                            + pageSize + " offset " + pageSize * 0,
                    new String[]{memberid, miId, String.valueOf(dataId)});
        }

        // moveToFirst reads the first row and moveToNext the rest; an empty result leaves the list
        // empty.
        if (cursor.moveToFirst()) {
            item = gson.fromJson(
                    cursor.getString(cursor.getColumnIndex("JsonStr")),
                    MsgItem.class);
            msgItems.add(item);
        }
        while (cursor.moveToNext()) {
            item = gson.fromJson(
                    cursor.getString(cursor.getColumnIndex("JsonStr")),
                    MsgItem.class);
            msgItems.add(item);
        }

        cursor.close();
        return msgItems;
    }

    public void insertMessage(MsgItem msgItem, String memberid) {
        // The check is by DataId alone across all members, so an id already cached for another
        // member is not stored again.
        if (existsMessage(msgItem.getId())) {
            return;
        }

        Gson gson = new Gson();
        String sql = "insert into T_Msg(DataId,JsonStr,IsRead,MiId,MemberId) "
                + "values " + "(?,?,0,?,?)";
        // IsRead starts at 0, and the MiId column takes the item's secretary id.
        dbHelper.getWritableDatabase().execSQL(sql,
                new Object[]{msgItem.getId(), gson.toJson(msgItem),
                        msgItem.getSecretary_id(), memberid});
    }

    public void deleteOlderMessages(String memberid, String miId, int dataId) {

        String sql = "delete from T_Msg where MemberId = ? and MiId = ? and " + "DataId < ?";
        dbHelper.getWritableDatabase().execSQL(sql,
                new String[]{memberid, miId, String.valueOf(dataId)});
    }

    public boolean existsMessage(int dataId) {
        String sql = "select count(*) from T_Msg where DataId = ? ";
        int msgNum = 0;
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql,
                new String[]{String.valueOf(dataId)});

        if (cursor.moveToFirst()) {
            msgNum = cursor.getInt(0);
        }
        cursor.close();

        // Only a count of exactly 1 counts as present; a count of 2 or more returns false.
        if (msgNum == 1) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isFull(String memberid, String miId) {
        String sql = "select count(*) from T_Msg where MemberId = ? and MiId = ?";
        int msgNum = 0;

        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql,
                new String[]{memberid, miId});

        if (cursor.moveToFirst()) {
            msgNum = cursor.getInt(0);
        }
        cursor.close();

        // 50 is the per-member, per-MiId cap that trimToLimit also uses.
        if (msgNum >= 50) {
            return true;
        } else {
            return false;
        }
    }

    public void trimToLimit(String memberid, String miId) {

        String dataId = "";
        // Offset 49 selects the 50th newest row, and rows with a smaller DataId are then deleted.
        // With 60 rows whose ids run from 60 down to 1, the 50th is 11, so ids 1 to 10 are
        // removed.
        String sql = "select * from T_Msg where MemberId = ? and MiId = ? " + "order by DataId desc limit 1 " + "offset "
                + (50 - 1);
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql,
                new String[]{memberid, miId});

        if (cursor.moveToFirst()) {
            dataId = cursor.getString(cursor.getColumnIndex("DataId"));
        }
        cursor.close();

        sql = "delete from T_Msg where MemberId = ? and MiId = ? and DataId < ?";
        dbHelper.getWritableDatabase().execSQL(sql,
                new String[]{memberid, miId, dataId});
    }
}
