/*
 * Ships a prebuilt SQLite quiz database in the app's assets and serves queries against it.
 * Construction sets the static folder path and checks whether the file opens; if it does not,
 * SQLiteOpenHelper creates an empty file that the asset bytes then overwrite. Question lookups map
 * a category number from 1 to 10 to one question table and turn its rows into Bean objects, while
 * bookmarks are inserted, paged, counted and deleted in their own table. Each bookmark and
 * question method reassigns the shared mDatabase field from getWritableDatabase, so close() acts
 * on whichever connection was set last; some methods close it themselves and others leave it open.
 */
package com.albera.ability.veinroid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Each query method opens its own connection through getWritableDatabase, so callers need not call
 * openDataBase before using them.
 */
public class DataBaseHandler extends SQLiteOpenHelper {
    /**
     * Used to read the bundled asset and to find the app's database folder.
     */
    Context mContext;
    /**
     * Shared by all methods and overwritten on each call, so it holds only the most recent
     * connection.
     */
    private SQLiteDatabase mDatabase;
    /**
     * Column names for the bookmarks table, used both as ContentValues keys on insert and in the
     * WHERE clause of deleteRecord.
     */
    public String Bookmarks_fieldTopicName = "Topic";
    public String Bookmarks_fieldTopicQue_ID = "Ques_id";

    public DataBaseHandler(Context context) {
        // The helper opens the file named DATABASE_NAME in the app database folder, which is the
        // same file that copyDataBase writes.
        super(context, DbConstant.DATABASE_NAME, null, DbConstant.DB_VERSION);
        mContext = context;
        // DB_PATH is static and is only set here, so every path built from it assumes a
        // DataBaseHandler was constructed first. Example:
        // "/data/data/com.albera.ability.veinroid/databases/", the folder SQLiteOpenHelper uses.
        DbConstant.DB_PATH = mContext.getDatabasePath(DbConstant.DATABASE_NAME).getParent() + "/";
        try {
            // Runs on every construction, so a missing database is restored the first time any
            // handler is built; an IOException is only logged, but a failed copy is not caught
            // here.
            createDatabase();
        } catch (IOException e) {
            Log.e("Data", e.getMessage());
        }
    }

    public void createDatabase() throws IOException {
        boolean dbexist = checkDataBase();
        if (!dbexist) {
            // Creates the empty database file so the bundled copy can overwrite it
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                // Error is unchecked and is not an IOException, so it passes through the
                // constructor's catch and ends construction.
                throw new Error("Error While Coping Data");
            }
        }

    }

    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;

        try {
            String myPath = DbConstant.DB_PATH + DbConstant.DATABASE_NAME;
            // If the file is missing or unreadable, opening it throws an SQLiteException, a
            // subclass of the caught SQLException, so checkDB stays null.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        } catch (SQLException e) {
            Log.i("Created", "DataBase Created");
        }
        if (checkDB != null) {
            checkDB.close();
        }
        // True only when the read-only open succeeded, which createDatabase treats as the file
        // already being in place.
        return checkDB != null ? true : false;
    }

    private void copyDataBase() throws IOException {
        // Open your local db as the input stream
        InputStream is = mContext.getAssets().open(DbConstant.DATABASE_NAME);
        String OutFileName = DbConstant.DB_PATH + DbConstant.DATABASE_NAME;
        // Open the empty db as the output stream
        OutputStream os = new FileOutputStream(OutFileName);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop. For example, a 2500-byte
        // asset is written in chunks of 1024, 1024 and 452 bytes.
        while ((length = is.read(buffer)) > 0) {
            os.write(buffer, 0, length);
        }

        // Close the streams
        os.flush();
        os.close();
        is.close();

    }

    public void openDataBase() throws SQLException {
        // Open the database
        String myPath = DbConstant.DB_PATH + DbConstant.DATABASE_NAME;
        // Read-only, but later methods replace mDatabase with a writable connection.
        mDatabase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READONLY);

    }

    @Override
    public synchronized void close() {
        // Closes the last assigned connection first; super.close then closes the helper's own
        // connection, which getWritableDatabase may have returned.
        if (mDatabase != null)
            mDatabase.close();
        super.close();

    }

    /**
     * Left empty because the tables come from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * SQLiteOpenHelper calls this only when DB_VERSION is higher than the version stored in the
     * file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS Clock");
        db.execSQL("DROP TABLE IF EXISTS \"Coding & Decoding\"");
        Log.i("dbx", "database Created");
        onCreate(db);
    }

    public void InsertBookMarks(int get_QuesID, int get_CategoryPosition) {
        mDatabase = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The category position goes into the Topic column and the question id into Ques_id, both
        // stored as text.
        values.put(Bookmarks_fieldTopicName, String.valueOf(get_CategoryPosition));
        values.put(Bookmarks_fieldTopicQue_ID, String.valueOf(get_QuesID));

        mDatabase.insert(DbConstant.Bookmarks_TABLE, null, values);
        // The next call to getWritableDatabase reopens the connection.
        mDatabase.close(); // Closing database connection
    }

    public List<Bean> getAllCategories(int pos) {

        mDatabase = this.getWritableDatabase();

        // Matches on the bookmark's own ID column, not on the question id.
        String query = "Select * from " + DbConstant.Bookmarks_TABLE
                + " where ID=" + pos;
        Cursor cursor = mDatabase.rawQuery(query, null);
        List<Bean> mCategories = new ArrayList<Bean>();
        if (cursor.moveToFirst()) {
            do {

                Bean beana = new Bean();

                // Columns are read by position, so this relies on Topic being the first column of
                // the bookmarks table and the question id the second.
                beana.setTopic(cursor.getString(0));
                beana.setTopic_Ques_Id(cursor.getString(1));
                mCategories.add(beana);
            } while (cursor.moveToNext());
        }
        cursor.close();
        mDatabase.close();
        return mCategories;

    }

    /**
     * Steps through bookmarks in id order: pos 1 gives the lowest id, and pos n gives the n-th row,
     * so removed ids leave no gap. For example, pos 3 skips the two lowest ids. If there is no n-th
     * row, the list is empty. This method leaves the connection open.
     */
    public List<Bean> getBookMarkQue(int pos) {

        mDatabase = this.getWritableDatabase();
        String query;
        if (pos == 1) {
            // Because pos is 1 in this branch, this is the same as limit 1.
            query = "Select * from " + DbConstant.Bookmarks_TABLE + " order by id asc limit " + pos;
        } else {
            int prevvalue = pos - 1;
            // For example, pos 4 gives offset 3, which returns the fourth row in id order.
            query = "Select * from " + DbConstant.Bookmarks_TABLE + " order by id asc limit 1 offset " + prevvalue;
        }
        Cursor cursor = mDatabase.rawQuery(query, null);
        List<Bean> mCategories = new ArrayList<Bean>();
        if (cursor.moveToFirst()) {
            do {

                Bean beana = new Bean();

                beana.setTopic(cursor.getString(0));
                beana.setTopic_Ques_Id(cursor.getString(1));

                mCategories.add(beana);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mCategories;

    }

    public void deleteRecord(int get_TableId, int get_QueId) {

        mDatabase = this.getWritableDatabase();
        // Matches on both columns, so only the bookmark for that category and question is removed.
        String query = "delete from "
                + DbConstant.Bookmarks_TABLE + " where " + Bookmarks_fieldTopicName + " = " + get_TableId + " AND " + Bookmarks_fieldTopicQue_ID
                + " = " + get_QueId;
        Cursor cursor = mDatabase.rawQuery(query, null);
        // rawQuery does not run the statement until the cursor is stepped, so this call is what
        // makes the delete happen.
        cursor.moveToFirst();
        cursor.close();

    }

    public void deleteAllRecord() {

        mDatabase = this.getWritableDatabase();
        String query = "delete from "
                + DbConstant.Bookmarks_TABLE;
        Cursor cursor = mDatabase.rawQuery(query, null);
        // As in deleteRecord, stepping the cursor is what runs the delete.
        cursor.moveToFirst();
        cursor.close();

    }

    public void ResetID() {
        mDatabase = this.getWritableDatabase();
        getCount(12);
        // Sets the AUTOINCREMENT counter to the highest ID left, so the next insert continues from
        // there. For example, if rows 4 and 5 were deleted and 3 is the maximum, the next insert
        // gets ID 4.
        String query = "UPDATE sqlite_sequence "
                + "SET seq = (SELECT MAX(ID) FROM "
                + DbConstant.Bookmarks_TABLE + ") WHERE name = ?";

        // The table name is passed as a bound argument here, so the WHERE compares it as a string
        // value.
        Cursor cursor = mDatabase.rawQuery(query, new String[] {DbConstant.Bookmarks_TABLE});
        cursor.moveToFirst();
        cursor.close();
    }

    public List<Bean> getAllSmsPosition(int pos, int get_CategoryPosition) {

        // Any category outside 1 to 10 falls back to the Synonyms table.
        String getTableName = DbConstant.Synonyms_TABLE;
        if (get_CategoryPosition == 1) {
            getTableName = DbConstant.Synonyms_TABLE;
        } else if (get_CategoryPosition == 2) {
            getTableName = DbConstant.Antonyms_TABLE;
        } else if (get_CategoryPosition == 3) {
            getTableName = DbConstant.OneWordSubstitutes_TABLE;
        } else if (get_CategoryPosition == 4) {
            getTableName = DbConstant.Fillintheblanks_TABLE;
        } else if (get_CategoryPosition == 5) {
            getTableName = DbConstant.IdiomsPhrases_TABLE;
        } else if (get_CategoryPosition == 6) {
            getTableName = DbConstant.OrderingofSentences_TABLE;
        } else if (get_CategoryPosition == 7) {
            getTableName = DbConstant.SentenceCorrection_TABLE;
        } else if (get_CategoryPosition == 8) {
            getTableName = DbConstant.SpottingErrors_TABLE;
        } else if (get_CategoryPosition == 9) {
            getTableName = DbConstant.SpellCheck_TABLE;
        } else if (get_CategoryPosition == 10) {
            getTableName = DbConstant.VerbalAnalogies_TABLE;
        }

        mDatabase = this.getWritableDatabase();

        // For example, category 4 and pos 7 select the row with Ques_Id 7 from Fillintheblanks.
        String query = "Select * from " + getTableName
                + " where Ques_Id=" + pos;
        Cursor cursor = mDatabase.rawQuery(query, null);
        List<Bean> mSMSList = new ArrayList<Bean>();
        if (cursor.moveToFirst()) {
            do {

                Bean beana = new Bean();

                // Columns 0 to 6 are read in order as question id, question text, four options and
                // answer.
                beana.setQues_Id(cursor.getString(0));
                beana.setQuestion(cursor.getString(1));
                beana.setOption_1(cursor.getString(2));
                beana.setOption_2(cursor.getString(3));
                beana.setOption_3(cursor.getString(4));
                beana.setOption_4(cursor.getString(5));
                beana.setAnswer(cursor.getString(6));

                mSMSList.add(beana);
            } while (cursor.moveToNext());
        }
        cursor.close();
        mDatabase.close();
        return mSMSList;

    }

    /**
     * Runs the same lookup and mapping as getAllSmsPosition, and also closes the connection
     * afterwards.
     */
    public List<Bean> getAllSMS(int pos, int get_CategoryPosition) {

        String getTableName = DbConstant.Synonyms_TABLE;
        if (get_CategoryPosition == 1) {
            getTableName = DbConstant.Synonyms_TABLE;
        } else if (get_CategoryPosition == 2) {
            getTableName = DbConstant.Antonyms_TABLE;
        } else if (get_CategoryPosition == 3) {
            getTableName = DbConstant.OneWordSubstitutes_TABLE;
        } else if (get_CategoryPosition == 4) {
            getTableName = DbConstant.Fillintheblanks_TABLE;
        } else if (get_CategoryPosition == 5) {
            getTableName = DbConstant.IdiomsPhrases_TABLE;
        } else if (get_CategoryPosition == 6) {
            getTableName = DbConstant.OrderingofSentences_TABLE;
        } else if (get_CategoryPosition == 7) {
            getTableName = DbConstant.SentenceCorrection_TABLE;
        } else if (get_CategoryPosition == 8) {
            getTableName = DbConstant.SpottingErrors_TABLE;
        } else if (get_CategoryPosition == 9) {
            getTableName = DbConstant.SpellCheck_TABLE;
        } else if (get_CategoryPosition == 10) {
            getTableName = DbConstant.VerbalAnalogies_TABLE;
        }

        mDatabase = this.getWritableDatabase();

        String query = "Select * from " + getTableName
                + " where Ques_Id=" + pos;
        Cursor cursor = mDatabase.rawQuery(query, null);
        List<Bean> mSMSList = new ArrayList<Bean>();
        if (cursor.moveToFirst()) {
            do {

                Bean beana = new Bean();

                beana.setQues_Id(cursor.getString(0));
                beana.setQuestion(cursor.getString(1));
                beana.setOption_1(cursor.getString(2));
                beana.setOption_2(cursor.getString(3));
                beana.setOption_3(cursor.getString(4));
                beana.setOption_4(cursor.getString(5));
                beana.setAnswer(cursor.getString(6));

                mSMSList.add(beana);
            } while (cursor.moveToNext());
        }
        cursor.close();
        mDatabase.close();
        return mSMSList;

    }

    public int getCount(int get_CategoryPosition) {

        String getTableName = DbConstant.Synonyms_TABLE;
        if (get_CategoryPosition == 1) {
            getTableName = DbConstant.Synonyms_TABLE;
        } else if (get_CategoryPosition == 2) {
            getTableName = DbConstant.Antonyms_TABLE;
        } else if (get_CategoryPosition == 3) {
            getTableName = DbConstant.OneWordSubstitutes_TABLE;
        } else if (get_CategoryPosition == 4) {
            getTableName = DbConstant.Fillintheblanks_TABLE;
        } else if (get_CategoryPosition == 5) {
            getTableName = DbConstant.IdiomsPhrases_TABLE;
        } else if (get_CategoryPosition == 6) {
            getTableName = DbConstant.OrderingofSentences_TABLE;
        } else if (get_CategoryPosition == 7) {
            getTableName = DbConstant.SentenceCorrection_TABLE;
        } else if (get_CategoryPosition == 8) {
            getTableName = DbConstant.SpottingErrors_TABLE;
        } else if (get_CategoryPosition == 9) {
            getTableName = DbConstant.SpellCheck_TABLE;
        } else if (get_CategoryPosition == 10) {
            getTableName = DbConstant.VerbalAnalogies_TABLE;
        } else if (get_CategoryPosition == 12) {
            getTableName = DbConstant.Bookmarks_TABLE;
        }

        mDatabase = this.getWritableDatabase();
        // count(*) returns one row even for an empty table, so getInt(0) always has a row to read;
        // an empty table gives 0.
        String query = "select count(*) from " + getTableName;
        Cursor cursor = mDatabase.rawQuery(query, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        // The connection is left open, so ResetID can call this and then keep using the same
        // connection.
        cursor.close();

        return count;

    }

}
