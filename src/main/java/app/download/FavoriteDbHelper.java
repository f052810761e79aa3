/*
 * SQLite helper for the local database "videos", version 1, holding favorite and downloaded
 * records of videos, DPs, jokes and statuses. The open database is kept in a static field set by
 * the first constructor call, and every helper method here and DownloadHandler.onSuccess works
 * through that field, so a helper must be constructed before any of them is used. Delete and
 * lookup take table and column names as plain strings, while inserts use fixed tables. No table
 * has a unique column besides id, so CONFLICT_IGNORE inserts add a new row each time.
 */
package app.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist.Status_Dp_items;

public class FavoriteDbHelper extends SQLiteOpenHelper {

    /**
     * Shared by every instance; later constructions keep the first handle and ignore their own
     * context.
     */
    public static SQLiteDatabase database;


    public FavoriteDbHelper(Context context) {

        super(context, "videos", null, 1);

        if (database == null) {

            // getReadableDatabase returns a writable database whenever it can be opened for
            // writing, which the insert and delete methods need; the first open of a new file runs
            // onCreate.
            database = getReadableDatabase();
        }
    }

    /**
     * Deletes every row whose column equals id. Only id is bound; table and column are placed into
     * the SQL verbatim, so they must be fixed names.
     */
    public void deleteRecord(String id, String table, String column) {

        database.delete(table, column + " = ?" , new String[]{id});
    }

    /**
     * Adds the status to Favorite_Status; repeating it with the same status adds a second row.
     */
    public void insertStatus(Status_Dp_items status){

        ContentValues values = new ContentValues();

        values.put("status_id", status.getId());

        values.put("text", status.getText());

        values.put("download_counter", status.getDownloadCounter());

        database.insertWithOnConflict("Favorite_Status", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // fav_video is the only table created without IF NOT EXISTS; onUpgrade drops it first so
        // this statement does not fail.
        db.execSQL("CREATE TABLE fav_video(id INTEGER PRIMARY KEY AUTOINCREMENT , video_id INTEGER , video TEXT , video_title TEXT , thumb_image TEXT , video_path TEXT ,tag_id TEXT )");

        db.execSQL("CREATE TABLE IF NOT EXISTS Favorite_Video(id INTEGER PRIMARY KEY AUTOINCREMENT , video_id INTEGER , name TEXT , video TEXT , thumb TEXT , file_size INTEGER , view_counter INTEGER , download_counter INTEGER )");

        db.execSQL("CREATE TABLE IF NOT EXISTS Favorite_DP(id INTEGER PRIMARY KEY AUTOINCREMENT , dp_id INTEGER , name TEXT , thumb TEXT , image TEXT , download_counter INTEGER )");

        db.execSQL("CREATE TABLE IF NOT EXISTS Favorite_DP_Download(id INTEGER PRIMARY KEY AUTOINCREMENT , dp_id INTEGER , name TEXT , thumb TEXT , image TEXT , download_counter INTEGER )");

        db.execSQL("CREATE TABLE IF NOT EXISTS Favorite_Jokes(id INTEGER PRIMARY KEY AUTOINCREMENT , jokes_id INTEGER , name TEXT , thumb TEXT , image TEXT , download_counter INTEGER )");

        db.execSQL("CREATE TABLE IF NOT EXISTS Favorite_Jokes_Download(id INTEGER PRIMARY KEY AUTOINCREMENT , jokes_id INTEGER , name TEXT , thumb TEXT , image TEXT , download_counter INTEGER )");

        db.execSQL("CREATE TABLE IF NOT EXISTS Favorite_Status(id INTEGER PRIMARY KEY AUTOINCREMENT , status_id INTEGER , text TEXT , download_counter INTEGER )");

        db.execSQL("CREATE TABLE IF NOT EXISTS Favorite_Status_Download(id INTEGER PRIMARY KEY AUTOINCREMENT , status_id INTEGER , text TEXT , download_counter INTEGER )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Runs only when the version passed to the constructor is higher than the one stored in
        // the file.
        db.execSQL("DROP TABLE IF EXISTS fav_video");

        // Only fav_video is made anew; onCreate leaves the other tables, and their rows, as they are.
        onCreate(db);
    }

    /**
     * Same as insertStatus but writes to Favorite_Status_Download.
     */
    public void insertStatusDownload(Status_Dp_items status){

        ContentValues values = new ContentValues();

        values.put("status_id" , status.getId());

        values.put("text" , status.getText());

        values.put("download_counter" , status.getDownloadCounter());

        database.insertWithOnConflict("Favorite_Status_Download" , null , values , SQLiteDatabase.CONFLICT_IGNORE);

    }

    /**
     * True when at least one row matches, e.g. hasRecord("12", "Favorite_DP", "dp_id") checks for
     * a DP with id 12.
     */
    public boolean hasRecord(String id, String table, String column) {

        // Same rule as deleteRecord: only the id is bound, and table and column are inserted
        // verbatim.
        String selectQuery = "Select * from " + table + " where " + column + " = ?";

        Cursor cursor = database.rawQuery(selectQuery, new String[]{id});

        int count = cursor.getCount();

        // The count is read first, then the cursor is closed so it is not left open.
        cursor.close();

        return count > 0;
    }
}
